package se.synenia.media.reader.launchflow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a flowing state and keeps going; any other state emits null and stops.
 */
@PublishedApi
internal class StepCompletionTransform : suspend (FlowCollector<LaunchFlowState.Flowing?>, LaunchFlowState) -> Boolean {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<LaunchFlowState.Flowing?>, value: LaunchFlowState): Boolean =
        ProceedFromFlowingTransform()(collector as FlowCollector<Any?>, value)
}
