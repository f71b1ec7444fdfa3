package se.synenia.media.reader.audio

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import unnamed.AudioQueueStorage

/**
 * The state of the app's one audio player, which every screen with a player shows; its queue is
 * kept in the queue storage.
 */
object PlayerStateHolder {

    val playerStateFlow = MutableStateFlow(PlayerState())

    val playerState: LiveData<PlayerState> = playerStateFlow.asLiveData()

    val uiEvents = MutableSharedFlow<AudioPlayerViewModel.AudioPlayerUiEvent>(extraBufferCapacity = 1)

    private var storage: AudioQueueStorage? = null

    /**
     * A storage not seen before, as when the app has started, gives the queue.
     */
    fun attach(storage: AudioQueueStorage) {
        if (storage === this.storage) return
        this.storage = storage
        playerStateFlow.update { it.copy(queue = storage.load()) }
    }

    fun update(change: (PlayerState) -> PlayerState) {
        val old = playerStateFlow.value
        val new = playerStateFlow.updateAndGet(change)
        if (new.queue != old.queue) storage?.save(new.queue)
    }
}
