/*
 * Holds the controls of the app's single audio player. Instances expose PlayerStateHolder's state
 * merged with a per-instance bar colour, while playback lives in the companion with one static
 * MediaPlayer. Every state change goes through PlayerStateHolder.update, which also saves the
 * queue when it changes. play releases the old player and prepares a new one asynchronously;
 * preparation calls resume, which starts a one-second tick that copies the player's position into
 * the state while it plays. Completion moves on to the queue's head, and errors release the player
 * and emit PlaybackFailed.
 */
package se.synenia.media.reader.audio

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import se.synenia.media.reader.audio.AudioPlayerView.AudioQueueItemModel

/**
 * The state of the audio player and what its controls do. The app has one player, through
 * Android's MediaPlayer: screens hand it items to play or queue through the companion.
 */
class AudioPlayerViewModel : ViewModel(), KoinComponent {

    sealed class AudioPlayerUiEvent {
        data class PlaybackFailed(val title: String) : AudioPlayerUiEvent()
    }

    private val barColor = MutableLiveData<Int?>(null)

    /**
     * Either source rebuilds the model from the current values of both, so a colour change keeps
     * the latest player state and a state change keeps the colour.
     */
    val uiState: LiveData<AudioPlayerUiModel> = MediatorLiveData<AudioPlayerUiModel>().apply {
        val update = { _: Any? -> value = AudioPlayerUiModel(PlayerStateHolder.playerStateFlow.value, barColor.value) }
        addSource(PlayerStateHolder.playerState, update)
        addSource(barColor, update)
    }

    val uiEvents: Flow<AudioPlayerUiEvent> = PlayerStateHolder.uiEvents

    /**
     * The queue comes from its storage when the app has started.
     */
    fun startObservingAudioState() = PlayerStateHolder.attach(get())

    /**
     * Pauses while playing and resumes an item whose player still exists. Otherwise it starts over
     * with the current item if any, else the queue's head, else does nothing.
     */
    fun controlButtonClicked() {
        val state = PlayerStateHolder.playerStateFlow.value
        when {
            state.isPlaying -> pause()
            state.item != null && player != null -> resume()
            else -> (state.item ?: state.queue.firstOrNull())?.let(::play)
        }
    }

    /**
     * SKIP is 15 s in milliseconds, and seekTo clamps the result, so skipping back from 10_000
     * lands on 0.
     */
    fun skipBackClicked() = seekTo(PlayerStateHolder.playerStateFlow.value.position - SKIP)

    fun skipForwardClicked() = seekTo(PlayerStateHolder.playerStateFlow.value.position + SKIP)

    fun onSkipToNextClicked() = playNext()

    /**
     * Previous restarts the current item rather than going to an earlier one.
     */
    fun onSkipToPreviousClicked() = seekTo(0)

    fun userChangedPosition(position: Long) = seekTo(position)

    fun queueItemRemoved(item: AudioQueueItemModel) = removeFromQueue(item.id)

    /**
     * Clears only the queue; the current item keeps playing.
     */
    fun queueCleared() = PlayerStateHolder.update { it.copy(queue = emptyList()) }

    fun playSelectedQueueItem(item: AudioQueueItemModel) = play(item)

    fun statusBarColorChanged(color: Int) {
        barColor.value = color
    }

    companion object {
        private const val SKIP = 15_000L
        private val main = Handler(Looper.getMainLooper())
        private var player: MediaPlayer? = null

        /**
         * Reposts itself every second only while the player is playing, so a pause ends the loop
         * and resume starts it again.
         */
        private val tick = object : Runnable {
            override fun run() {
                val player = player ?: return
                PlayerStateHolder.update { it.copy(position = player.currentPosition.toLong()) }
                if (player.isPlaying) main.postDelayed(this, 1000)
            }
        }

        /**
         * Plays the item from its start; it leaves the queue.
         */
        fun play(item: AudioQueueItemModel) {
            // Releases the previous player first. The position resets, and the item's stored
            // seconds give the duration until the player reports its own, e.g. 180 s becomes
            // 180_000 ms.
            player?.release()
            PlayerStateHolder.update { state ->
                state.copy(item = item, isPlaying = true, position = 0, duration = item.durationSeconds * 1000L, queue = state.queue.filter { it.id != item.id })
            }
            // Preparation is asynchronous: isPlaying is already true in the state, but sound
            // starts only when the prepared listener calls resume.
            player = MediaPlayer().apply {
                setOnPreparedListener { resume() }
                setOnCompletionListener { playNext() }
                setOnErrorListener { _, _, _ -> failed(item) }
                try {
                    setDataSource(item.url)
                    prepareAsync()
                } catch (exception: Exception) {
                    // A setDataSource or prepareAsync failure is reported the same way as a player
                    // error.
                    failed(item)
                }
            }
        }

        private fun resume() {
            player?.start()
            PlayerStateHolder.update { it.copy(isPlaying = true, duration = player!!.duration.toLong()) }
            // Removing first keeps a single tick loop even when resume runs while a tick is
            // pending.
            main.removeCallbacks(tick)
            main.post(tick)
        }

        fun pause() {
            // Pauses only a playing player, but the state is set to not playing either way.
            player?.takeIf { it.isPlaying }?.pause()
            PlayerStateHolder.update { it.copy(isPlaying = false) }
        }

        /**
         * Queuing an item already in the queue moves it to the end instead of adding a duplicate.
         */
        fun queue(item: AudioQueueItemModel) = PlayerStateHolder.update { state -> state.copy(queue = state.queue.filter { it.id != item.id } + item) }

        fun removeFromQueue(id: String) = PlayerStateHolder.update { state -> state.copy(queue = state.queue.filter { it.id != id }) }

        private fun playNext() {
            val next = PlayerStateHolder.playerStateFlow.value.queue.firstOrNull()
            // With an empty queue the item stays but stops, at position 0.
            if (next != null) play(next) else PlayerStateHolder.update { it.copy(isPlaying = false, position = 0) }
        }

        private fun seekTo(position: Long) {
            val state = PlayerStateHolder.playerStateFlow.value
            // Clamped to 0..duration in milliseconds; for example, 190_000 on a 180_000 item seeks
            // to 180_000. Before any item is played the duration is 0, so every seek lands on 0.
            val target = position.coerceIn(0, state.duration)
            player?.seekTo(target.toInt())
            PlayerStateHolder.update { it.copy(position = target) }
        }

        /**
         * Returns true so MediaPlayer's error listener marks the error handled and the completion
         * listener is not called.
         */
        private fun failed(item: AudioQueueItemModel): Boolean {
            player?.release()
            player = null
            PlayerStateHolder.update { it.copy(isPlaying = false) }
            PlayerStateHolder.uiEvents.tryEmit(AudioPlayerUiEvent.PlaybackFailed(item.title))
            return true
        }
    }
}
