package se.synenia.media.reader.audio

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import kotlinx.coroutines.flow.update

/**
 * The state of the audio player. The podcast screens hand their episodes to the app's one player
 * through the companion; the audio player (issue 11) plays them.
 */
class AudioPlayerViewModel : ViewModel() {

    val uiState: LiveData<AudioPlayerUiModel> = PlayerStateHolder.playerState.map(::AudioPlayerUiModel)

    fun startObservingAudioState() = Unit

    fun controlButtonClicked() = Unit

    fun skipBackClicked() = Unit

    fun skipForwardClicked() = Unit

    fun onSkipToNextClicked() = Unit

    fun onSkipToPreviousClicked() = Unit

    fun userChangedPosition(position: Long) = Unit

    fun queueItemRemoved(item: Any) = Unit

    fun queueCleared() = Unit

    fun playSelectedQueueItem(item: Any) = Unit

    fun statusBarColorChanged(color: Int) = Unit

    companion object {
        fun play(item: AudioPlayerView.AudioQueueItemModel) = PlayerStateHolder.playerStateFlow.update { state ->
            state.copy(item = item, isPlaying = true, queue = state.queue.filter { it.id != item.id })
        }

        fun pause() = PlayerStateHolder.playerStateFlow.update { it.copy(isPlaying = false) }

        fun queue(item: AudioPlayerView.AudioQueueItemModel) = PlayerStateHolder.playerStateFlow.update { state ->
            state.copy(queue = state.queue.filter { it.id != item.id } + item)
        }

        fun removeFromQueue(id: String) = PlayerStateHolder.playerStateFlow.update { state ->
            state.copy(queue = state.queue.filter { it.id != id })
        }
    }
}
