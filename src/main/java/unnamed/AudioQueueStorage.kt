package unnamed

/**
 * Keeps the audio player's queue (Koin: SharedPreferenceAudioQueueStorage).
 */
interface AudioQueueStorage
