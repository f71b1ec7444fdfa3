package se.synenia.tts

/**
 * Told where in the text being spoken the word being spoken starts and ends.
 */
fun interface TtsWordPosListener {
    fun onWordPos(start: Int, end: Int)
}
