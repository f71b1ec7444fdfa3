package unnamed

/**
 * Gives the analytics of audio playback (Koin: PrenlyAudioAnalyticsProvider).
 */
interface AudioAnalyticsProvider
