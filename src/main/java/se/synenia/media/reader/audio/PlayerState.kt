package se.synenia.media.reader.audio

import se.synenia.media.reader.audio.AudioPlayerView.AudioQueueItemModel

/**
 * What the app's audio player has: the item it plays, whether it is playing, where it is in the
 * item and how long the item is (in ms), and the items queued after it.
 */
data class PlayerState(
    val item: AudioQueueItemModel? = null,
    val isPlaying: Boolean = false,
    val queue: List<AudioQueueItemModel> = emptyList(),
    val position: Long = 0,
    val duration: Long = 0,
) {
    /**
     * The player shows while it has something to play.
     */
    fun isActive(): Boolean = item != null || queue.isNotEmpty()
}
