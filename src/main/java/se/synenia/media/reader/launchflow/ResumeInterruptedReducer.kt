package se.synenia.media.reader.launchflow

import org.orbitmvi.orbit.syntax.IntentContext

/** Turns the interrupted state back into a flowing one and starts its current step. */
internal class ResumeInterruptedReducer(
    private val container: DefaultLaunchFlowContainer
) : (IntentContext<LaunchFlowState.Interrupted>) -> LaunchFlowState {
    /**
     * The current step is started on the new Flowing state before this reducer returns it.
     */
    override fun invoke(
        intentContext: IntentContext<LaunchFlowState.Interrupted>
    ): LaunchFlowState =
        intentContext.state.toFlowing().also(container::startCurrentStep)
}
