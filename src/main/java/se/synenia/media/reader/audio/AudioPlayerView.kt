package se.synenia.media.reader.audio

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import kotlinx.serialization.Serializable
import se.synenia.media.reader.R
import unnamed.PairClickDispatcher

/**
 * The audio player bar of a screen: the item played and play/pause. A tap on the title opens the
 * full player with the queue below it; Back closes it again.
 */
class AudioPlayerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * One item of the player: where its audio is and its length in seconds.
     */
    @Serializable
    data class AudioQueueItemModel(val id: String, val url: String, val title: String, val durationSeconds: Int)

    val maxiPlayer: AudioMaxiPlayerView
    private val title: TextView
    private val control: Button
    private var onControl = {}

    init {
        orientation = VERTICAL
        inflate(context, R.layout.view_audio_player, this)
        maxiPlayer = findViewById<AudioMaxiPlayerView>(R.id.audio_player_maxi)!!
        title = findViewById<TextView>(R.id.audio_title)!!
        control = findViewById<Button>(R.id.audio_control_button)!!
        title.setOnClickListener(PairClickDispatcher(3, this, { maxiPlayer.isVisible = true }))
        control.setOnClickListener(PairClickDispatcher(3, this, { onControl() }))
        maxiPlayer.setAudioPlayerMaxiCloseClickListener { maxiPlayer.isVisible = false }
    }

    fun setOnControlButtonClickListener(listener: () -> Unit) {
        onControl = listener
    }

    fun updatePlayerModel(model: AudioPlayerUiModel) {
        val state = model.playerState
        title.text = (state.item ?: state.queue.firstOrNull())?.title
        control.setText(if (state.isPlaying) R.string.audio_pause else R.string.audio_play)
        model.barColor?.let(findViewById<View>(R.id.audio_player_bar)!!::setBackgroundColor)
        maxiPlayer.updatePlayerModel(model)
    }

    fun animateAppear() {
        if (isVisible) return
        isVisible = true
        alpha = 0f
        animate().alpha(1f)
    }

    fun animateHide() {
        isVisible = false
    }

    /**
     * Closes the full player; false when it was not open.
     */
    fun onBackPressed(): Boolean = maxiPlayer.isVisible.also { maxiPlayer.isVisible = false }

    companion object {
        @JvmStatic
        fun onPlayerActionClicked(view: AudioPlayerView, action: () -> Unit, clicked: View) = action()
    }
}
