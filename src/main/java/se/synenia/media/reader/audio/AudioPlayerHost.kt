package se.synenia.media.reader.audio

/**
 * An activity that shows the audio player bar: it shows and hides the bar when asked.
 */
interface AudioPlayerHost {
    fun showAudioPlayer()

    fun hideAudioPlayer()
}
