package unnamed

import se.synenia.media.reader.audio.AudioPlayerView.AudioQueueItemModel

/**
 * Keeps the audio player's queue (Koin: SharedPreferenceAudioQueueStorage).
 */
interface AudioQueueStorage {
    fun load(): List<AudioQueueItemModel>

    fun save(queue: List<AudioQueueItemModel>)
}
