/*
 * Keeps the audio queue as one JSON string in a private preferences file. load and save are
 * inverses: save writes the whole list and load reads it back, so each save replaces the previous
 * queue.
 */
package se.synenia.media.reader.audio

import android.content.Context
import kotlinx.serialization.json.Json
import se.synenia.media.reader.audio.AudioPlayerView.AudioQueueItemModel
import unnamed.AudioQueueStorage

/**
 * Keeps the audio player's queue in shared preferences.
 */
class SharedPreferenceAudioQueueStorage(private val context: Context) : AudioQueueStorage {

    /**
     * Reads the preferences file again on each access, so the class holds only the Context.
     */
    private val preferences get() = context.getSharedPreferences("audio_queue", Context.MODE_PRIVATE)

    /**
     * Returns an empty list when nothing has been saved yet. A stored string that no longer
     * decodes makes Json.decodeFromString throw.
     */
    override fun load(): List<AudioQueueItemModel> = preferences.getString(QUEUE, null)?.let { Json.decodeFromString(it) } ?: emptyList()

    /**
     * apply writes to disk in the background; a load straight after sees the new queue, because
     * the in-memory preferences change at once.
     */
    override fun save(queue: List<AudioQueueItemModel>) = preferences.edit().putString(QUEUE, Json.encodeToString(queue)).apply()

    private companion object {
        // The key of the queue's JSON string within the audio_queue file.
        const val QUEUE = "queue"
    }
}
