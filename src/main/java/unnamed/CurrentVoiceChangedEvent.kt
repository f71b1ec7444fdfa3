package unnamed

import se.synenia.tts.Voice

/**
 * The voice speech now uses; null for the engine's default.
 */
class CurrentVoiceChangedEvent(val voice: Voice?)
