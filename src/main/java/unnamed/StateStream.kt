package unnamed

import kotlinx.coroutines.flow.StateFlow
import se.synenia.media.reader.instructions.state.InstructionsState

/**
 * The state of the instructions screen as it changes.
 */
typealias StateStream = StateFlow<InstructionsState>
