package se.synenia.tts

/**
 * Told when a text given to TtsService.speak has been spoken.
 */
fun interface TtsTextEndListener {
    fun onTextEnd(utteranceId: String, textId: Int, endedBySentenceBreak: Boolean)
}
