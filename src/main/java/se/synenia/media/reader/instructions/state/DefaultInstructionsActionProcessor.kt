/*
 * Reduces each instructions action into InstructionsState inside an Orbit container that runs in
 * the given scope. Nothing is the side effect type, so the processor posts no side effects and the
 * screen reads only state.
 */
package se.synenia.media.reader.instructions.state

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.container
import unnamed.AppPreferences

/**
 * Keeps the instructions' page; its state runs in the given scope (the view model's).
 */
class DefaultInstructionsActionProcessor(
    application: Application,
    coroutineScope: CoroutineScope,
    appPreferences: AppPreferences,
) : InstructionsActionProcessor, ContainerHost<InstructionsState, Nothing> {

    override val container = coroutineScope.container<InstructionsState, Nothing>(InstructionsState())

    override fun process(action: InstructionsAction) {
        intent {
            reduce {
                when (action) {
                    is InstructionsAction.PageShown -> state.copy(page = action.page)
                    // NextPage adds one with no upper bound, so page 4 becomes 5; the screen
                    // counts any page at or past the last index as last.
                    InstructionsAction.NextPage -> state.copy(page = state.page + 1)
                    InstructionsAction.GetStarted -> state.copy(finished = true)
                }
            }
        }
    }
}
