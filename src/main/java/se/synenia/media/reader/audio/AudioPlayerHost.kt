package se.synenia.media.reader.audio

/**
 * Placeholder for an activity that shows the audio player (issue 11 brings it).
 */
interface AudioPlayerHost {
    fun showAudioPlayer()

    fun hideAudioPlayer()
}
