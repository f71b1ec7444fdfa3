/*
 * Forwards a reducer on flowing states to the container's reduce, adapted so that other states
 * pass through.
 */
package se.synenia.media.reader.launchflow

import org.orbitmvi.orbit.syntax.ContainerContext

@PublishedApi
internal class ProceedFromReduceWrapper(
    private val containerContext: ContainerContext<LaunchFlowState, LaunchFlowSideEffect>,
) : suspend ((LaunchFlowState.Flowing) -> LaunchFlowState) -> Unit {
    override suspend fun invoke(reducer: (LaunchFlowState.Flowing) -> LaunchFlowState) {
        // The adapter leaves non-flowing states unchanged.
        containerContext.reduce(ProceedFromReducerAdapter(reducer))
    }
}
