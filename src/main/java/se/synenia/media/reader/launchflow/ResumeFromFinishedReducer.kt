package se.synenia.media.reader.launchflow

import org.orbitmvi.orbit.syntax.IntentContext
import se.synenia.media.reader.launchflow.steps.Step

/** Starts a new flow over [steps] from index 0 and starts its current step. */
internal class ResumeFromFinishedReducer(
    private val steps: List<Step>,
    private val container: DefaultLaunchFlowContainer
) : ((IntentContext<LaunchFlowState.Finished>) -> LaunchFlowState) {

    /**
     * The finished state is ignored. The new flow comes only from steps, and its first step starts
     * before this reducer returns.
     */
    override fun invoke(
        intentContext: IntentContext<LaunchFlowState.Finished>
    ): LaunchFlowState =
        LaunchFlowState.Flowing(steps, 0).also(container::startCurrentStep)
}
