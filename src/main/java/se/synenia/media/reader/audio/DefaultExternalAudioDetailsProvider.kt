package se.synenia.media.reader.audio

import unnamed.ExternalAudioDetailsProvider

/**
 * Gives the details of audio from outside the app's issues.
 */
class DefaultExternalAudioDetailsProvider(private val dependency: Any) : ExternalAudioDetailsProvider
