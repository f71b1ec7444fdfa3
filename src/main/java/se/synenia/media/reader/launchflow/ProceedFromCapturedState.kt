/*
 * Wraps one flowing state as a getter that returns it on every call.
 */
package se.synenia.media.reader.launchflow

@PublishedApi
internal class ProceedFromCapturedState(
    private val capturedState: LaunchFlowState.Flowing,
) : () -> LaunchFlowState.Flowing {
    override fun invoke(): LaunchFlowState.Flowing = capturedState
}
