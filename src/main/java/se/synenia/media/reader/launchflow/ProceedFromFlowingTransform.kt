package se.synenia.media.reader.launchflow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a flowing state and keeps going; any other state emits null and stops.
 */
@PublishedApi
internal class ProceedFromFlowingTransform : suspend (FlowCollector<Any?>, Any?) -> Boolean {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?): Boolean =
        if (value is LaunchFlowState.Flowing) {
            collector.emit(value)
            true
        } else {
            // The null is emitted before returning false, so collectors get a last value marking
            // that the state left flowing.
            collector.emit(null)
            false
        }
}
