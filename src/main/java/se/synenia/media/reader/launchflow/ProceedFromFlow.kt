package se.synenia.media.reader.launchflow

import org.orbitmvi.orbit.syntax.Syntax
import se.synenia.media.reader.launchflow.steps.Step

/** Runs [proceedFromStep] for [endedStep] on this container's [LaunchFlowState.Finished] state. */
internal suspend fun Syntax<LaunchFlowState, LaunchFlowSideEffect>.proceedFrom(
    endedStep: Step,
    container: DefaultLaunchFlowContainer,
) = runOn<LaunchFlowState.Finished> { proceedFromStep(endedStep, container, state) }
