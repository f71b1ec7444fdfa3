package unnamed

/**
 * Gives the details of audio from outside the app's issues (Koin: DefaultExternalAudioDetailsProvider).
 */
interface ExternalAudioDetailsProvider
