package se.synenia.media.reader.instructions.state

import org.orbitmvi.orbit.Container

/**
 * Handles the actions of the instructions screen; its container holds the screen's state.
 */
interface InstructionsActionProcessor {
    val container: Container<InstructionsState, Nothing>

    fun process(action: InstructionsAction)
}
