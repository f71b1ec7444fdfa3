package se.synenia.media.reader.launchflow

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformWhile
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Watches the container's state and runs the step completion sub-state handling on the
 * captured state; a running handling is cancelled once the state no longer matches.
 */
internal class StepCompletionSyntaxRunner : suspend (Syntax<LaunchFlowState, LaunchFlowSideEffect>) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun invoke(syntax: Syntax<LaunchFlowState, LaunchFlowSideEffect>) {
        // distinctUntilChangedBy passes a value only when the predicate's result changes, and
        // mapLatest cancels any running handling as each new value arrives.
        syntax.containerContext.stateFlow
            .transformWhile(StepCompletionTransform())
            .distinctUntilChangedBy(StepCompletionNotNullPredicate)
            .mapLatest(StepCompletionSubStateRunner(syntax))
            .collect()
    }
}
