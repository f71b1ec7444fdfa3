package se.synenia.media.reader.audio

/**
 * A screen that shows the audio player bar and hides it, e.g. while its content scrolls.
 */
interface AudioPlayerHost {
    fun showAudioPlayer()

    fun hideAudioPlayer()
}
