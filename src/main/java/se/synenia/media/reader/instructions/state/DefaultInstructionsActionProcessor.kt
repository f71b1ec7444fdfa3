package se.synenia.media.reader.instructions.state

import kotlinx.coroutines.CoroutineScope

/**
 * Handles the actions of the instructions screen.
 */
class DefaultInstructionsActionProcessor(
    private val dependency1: Any,
    private val coroutineScope: CoroutineScope,
    private val dependency2: Any,
) : InstructionsActionProcessor
