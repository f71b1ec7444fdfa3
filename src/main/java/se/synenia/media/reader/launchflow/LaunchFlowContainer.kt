package se.synenia.media.reader.launchflow

/**
 * The launch flow of the process: the steps from the splash to the start page.
 */
interface LaunchFlowContainer {

    /**
     * Called when the app is launched again after the flow has run.
     */
    fun resumeFromFinished()
}
