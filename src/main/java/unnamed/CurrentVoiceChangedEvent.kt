package unnamed

import se.synenia.tts.Voice

/**
 * The voice text is now read in; null when none is chosen.
 */
data class CurrentVoiceChangedEvent(val voice: Voice?)
