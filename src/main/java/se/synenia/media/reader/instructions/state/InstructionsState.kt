package se.synenia.media.reader.instructions.state

/**
 * The page of the instructions that shows, and whether the user is done with them.
 */
data class InstructionsState(val page: Int = 0, val finished: Boolean = false)
