package se.synenia.media.reader.audio

import androidx.lifecycle.ViewModel

/**
 * The state of the audio player.
 */
class AudioPlayerViewModel : ViewModel() {
    fun statusBarColorChanged(color: Int) = Unit
}
