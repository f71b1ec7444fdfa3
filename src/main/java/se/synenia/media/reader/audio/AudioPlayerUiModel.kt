package se.synenia.media.reader.audio

/**
 * What the audio player views show: the player's state, on the colour of the screen's status bar
 * when it has told one.
 */
data class AudioPlayerUiModel(val playerState: PlayerState, val barColor: Int? = null)
