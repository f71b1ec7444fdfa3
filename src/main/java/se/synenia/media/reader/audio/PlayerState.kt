package se.synenia.media.reader.audio

/**
 * What the audio player is doing.
 */
enum class PlayerState {
    Idle, Playing, Paused;

    fun isActive(): Boolean = this != Idle
}
