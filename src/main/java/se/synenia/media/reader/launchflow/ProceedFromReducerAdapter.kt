/*
 * Lifts a reducer on flowing states to all states: a flowing state is reduced, and any other state
 * is returned unchanged.
 */
package se.synenia.media.reader.launchflow

@PublishedApi
internal class ProceedFromReducerAdapter(
    private val reducer: LaunchFlowState.Flowing.() -> LaunchFlowState,
) : (LaunchFlowState) -> LaunchFlowState {
    override fun invoke(state: LaunchFlowState): LaunchFlowState =
        (state as? LaunchFlowState.Flowing)?.reducer() ?: state
}
