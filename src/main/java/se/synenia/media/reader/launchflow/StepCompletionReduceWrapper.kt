/*
 * Forwards a reducer on flowing states to the container's reduce, wrapped in a step completion
 * adapter before it reaches the container.
 */
package se.synenia.media.reader.launchflow

import org.orbitmvi.orbit.syntax.ContainerContext

@PublishedApi
internal class StepCompletionReduceWrapper(
    private val containerContext: ContainerContext<LaunchFlowState, LaunchFlowSideEffect>,
) : suspend ((LaunchFlowState.Flowing) -> LaunchFlowState) -> Unit {
    override suspend fun invoke(reducer: (LaunchFlowState.Flowing) -> LaunchFlowState) {
        containerContext.reduce(StepCompletionReducerAdapter(reducer))
    }
}
