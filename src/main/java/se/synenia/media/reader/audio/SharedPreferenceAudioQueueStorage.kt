package se.synenia.media.reader.audio

import android.content.Context
import unnamed.AudioQueueStorage

/**
 * Keeps the audio player's queue in shared preferences.
 */
class SharedPreferenceAudioQueueStorage(private val context: Context) : AudioQueueStorage
