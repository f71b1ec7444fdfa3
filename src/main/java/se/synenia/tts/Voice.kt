package se.synenia.tts

import java.util.Locale

/**
 * A voice of the text-to-speech engine.
 */
data class Voice(val name: String, val locale: Locale)
