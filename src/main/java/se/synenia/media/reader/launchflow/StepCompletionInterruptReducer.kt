package se.synenia.media.reader.launchflow

import org.orbitmvi.orbit.syntax.IntentContext

/**
 * The reduce of a step that was cancelled: the flow is interrupted at that step, to be resumed
 * from it.
 */
@PublishedApi
internal object StepCompletionInterruptReducer : (IntentContext<LaunchFlowState.Flowing>) -> LaunchFlowState {
    override fun invoke(intent: IntentContext<LaunchFlowState.Flowing>): LaunchFlowState = intent.state.toInterrupted()
}
