package se.synenia.media.reader.audio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The state of the audio player.
 */
class AudioPlayerViewModel : ViewModel() {

    private val model = MutableLiveData(AudioPlayerUiModel(PlayerState.Idle))

    val uiState: LiveData<AudioPlayerUiModel> get() = model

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
}
