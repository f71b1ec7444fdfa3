package se.synenia.media.reader.launchflow

import org.orbitmvi.orbit.syntax.Syntax

/**
 * While this container's state is [LaunchFlowState.Finished], builds the finished launch flow
 * steps from the factory and restarts the flow over them from index 0.
 */
internal suspend fun Syntax<LaunchFlowState, LaunchFlowSideEffect>.resumeFromFinished(
    container: DefaultLaunchFlowContainer
) = runOn<LaunchFlowState.Finished> {
    // Building the steps inside runOn means the factory is only called while the state is
    // Finished.
    val finishedFlow = container.launchFlowFactory.buildFinishedLaunchFlowSteps()
    // The reducer also starts the first step, so no separate start call follows here.
    reduce(ResumeFromFinishedReducer(finishedFlow, container))
}
