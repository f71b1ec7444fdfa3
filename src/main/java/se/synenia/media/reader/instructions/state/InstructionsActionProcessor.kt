package se.synenia.media.reader.instructions.state

/**
 * Handles the actions of the instructions screen.
 */
interface InstructionsActionProcessor
