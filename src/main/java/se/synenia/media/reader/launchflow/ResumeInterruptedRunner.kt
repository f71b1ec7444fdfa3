package se.synenia.media.reader.launchflow

import org.orbitmvi.orbit.syntax.Syntax

/** While this container's state is [LaunchFlowState.Interrupted], resumes the interrupted flow. */
internal suspend fun Syntax<LaunchFlowState, LaunchFlowSideEffect>.resumeInterruptedFlow(
    container: DefaultLaunchFlowContainer
) = runOn<LaunchFlowState.Interrupted> {
    // Runs only while the state is Interrupted; the reducer both resumes and starts the step.
    reduce(ResumeInterruptedReducer(container))
}
