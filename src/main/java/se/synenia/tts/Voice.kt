package se.synenia.tts

/**
 * A voice that text is read aloud in.
 */
data class Voice(val name: String)
