package se.synenia.media.reader.launchflow

import org.orbitmvi.orbit.syntax.SubStateContainerContext
import org.orbitmvi.orbit.syntax.SubStateSyntax
import org.orbitmvi.orbit.syntax.Syntax
import se.synenia.media.reader.launchflow.steps.Step

/**
 * Runs the sub-state syntax on a captured flowing state and reduces it to the state
 * that follows the ended [Step]; a null state is skipped.
 */
@PublishedApi
internal class ProceedFromSubStateRunner(
    private val syntax: Syntax<LaunchFlowState, LaunchFlowSideEffect>,
    private val endedStep: Step,
    private val container: DefaultLaunchFlowContainer,
) : suspend (LaunchFlowState.Flowing?) -> Unit {

    override suspend fun invoke(value: LaunchFlowState.Flowing?) {
        // A null value is skipped before any context is built.
        value ?: return
        val containerContext = syntax.containerContext
        // Reads use the captured value, but the reduce goes through the live container state, so
        // the ended step is resolved against whatever flowing state holds when the reduce runs.
        SubStateSyntax<LaunchFlowState, LaunchFlowSideEffect, LaunchFlowState.Flowing>(
            SubStateContainerContext(
                containerContext.settings,
                containerContext.postSideEffect,
                ProceedFromCapturedState(value),
                ProceedFromReduceWrapper(containerContext),
                containerContext.subscribedCounter,
            )
        ).reduce(ProceedFromReducer(endedStep, container))
    }
}
