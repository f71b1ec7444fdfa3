package se.synenia.media.reader.audio

/**
 * What the audio player views show.
 */
data class AudioPlayerUiModel(val playerState: PlayerState)
