package se.synenia.media.reader.audio

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The state of the app's one audio player, which every screen with a player shows. Plainest form
 * for the podcast screens: the audio player (issue 11) plays what it holds.
 */
object PlayerStateHolder {

    val playerStateFlow = MutableStateFlow(PlayerState())

    val playerState: LiveData<PlayerState> = playerStateFlow.asLiveData()
}

/**
 * The item the player has, whether it plays, and the items queued after it.
 */
data class PlayerState(
    val item: AudioPlayerView.AudioQueueItemModel? = null,
    val isPlaying: Boolean = false,
    val queue: List<AudioPlayerView.AudioQueueItemModel> = emptyList(),
) {
    fun isActive(): Boolean = item != null
}
