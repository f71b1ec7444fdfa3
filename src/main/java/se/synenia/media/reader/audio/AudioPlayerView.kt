package se.synenia.media.reader.audio

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * The audio player bar of a screen. Plainest form: it shows the title of the item the player has;
 * the audio player (issue 11) gives it its controls.
 */
class AudioPlayerView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /**
     * One item of the player: where its audio is and its length in seconds.
     */
    data class AudioQueueItemModel(val id: String, val url: String, val title: String, val durationSeconds: Int)

    fun animateAppear() {
        visibility = View.VISIBLE
    }

    fun animateHide() {
        visibility = View.GONE
    }

    fun onBackPressed(): Boolean = false
}
