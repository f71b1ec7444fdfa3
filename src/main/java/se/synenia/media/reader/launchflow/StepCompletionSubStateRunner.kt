/*
 * Builds a sub-state context around one captured flowing state and runs the step completion
 * interrupt reducer in it, reusing the container's settings, side-effect poster and subscription
 * counter.
 */
package se.synenia.media.reader.launchflow

import org.orbitmvi.orbit.syntax.SubStateContainerContext
import org.orbitmvi.orbit.syntax.SubStateSyntax
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Runs the sub-state syntax on a captured state; a null state is skipped.
 */
@PublishedApi
internal class StepCompletionSubStateRunner(
    private val syntax: Syntax<LaunchFlowState, LaunchFlowSideEffect>,
) : suspend (LaunchFlowState.Flowing?) -> Unit {

    override suspend fun invoke(value: LaunchFlowState.Flowing?) {
        // A null value ends the call with no reduce.
        value ?: return
        val containerContext = syntax.containerContext
        // The context is given the captured value and a wrapper that passes reduces to the
        // container's own reduce.
        SubStateSyntax<LaunchFlowState, LaunchFlowSideEffect, LaunchFlowState.Flowing>(
            SubStateContainerContext(
                containerContext.settings,
                containerContext.postSideEffect,
                StepCompletionCapturedState(value),
                StepCompletionReduceWrapper(containerContext),
                containerContext.subscribedCounter,
            )
        ).reduce(StepCompletionInterruptReducer)
    }
}
