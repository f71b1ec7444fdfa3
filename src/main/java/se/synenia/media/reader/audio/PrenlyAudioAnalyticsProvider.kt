package se.synenia.media.reader.audio

import unnamed.AudioAnalyticsProvider

/**
 * Gives the analytics of audio playback.
 */
class PrenlyAudioAnalyticsProvider : AudioAnalyticsProvider
