package se.synenia.media.reader.launchflow

/**
 * The side effects of the launch flow container; the flow posts none.
 */
sealed interface LaunchFlowSideEffect
