/*
 * Computes the state after the ended step and, if it is still flowing, starts that state's current
 * step on the container.
 */
package se.synenia.media.reader.launchflow

import org.orbitmvi.orbit.syntax.IntentContext
import se.synenia.media.reader.launchflow.steps.Step

@PublishedApi
internal class ProceedFromReducer(
    private val endedStep: Step,
    private val container: DefaultLaunchFlowContainer,
) : (IntentContext<LaunchFlowState.Flowing>) -> LaunchFlowState {
    /**
     * Any non-flowing result is returned without starting a step.
     */
    override fun invoke(intent: IntentContext<LaunchFlowState.Flowing>): LaunchFlowState =
        intent.state.toNextStateFrom(endedStep).also { newState ->
            if (newState is LaunchFlowState.Flowing) container.startCurrentStep(newState)
        }
}
