package se.synenia.media.reader.launchflow

import se.synenia.media.reader.launchflow.steps.Step

/**
 * The state of the launch flow: before it starts, running its steps one after another,
 * interrupted at a step (to be resumed from it), and finished.
 */
sealed interface LaunchFlowState {

    object Initializing : LaunchFlowState

    data class Flowing(val launchFlowSteps: List<Step>, val currentStepIndex: Int) : LaunchFlowState {

        /**
         * Null past the last step.
         */
        val currentStep: Step?
            get() = launchFlowSteps.getOrNull(currentStepIndex)

        fun toInterrupted(): LaunchFlowState = Interrupted(launchFlowSteps, currentStepIndex)

        /**
         * When the current step has ended, the next one; after the last step, Finished. A step
         * that is not the current one leaves the state as it is.
         */
        fun toNextStateFrom(endedStep: Step): LaunchFlowState = when {
            currentStep != endedStep -> this
            currentStepIndex + 1 < launchFlowSteps.size -> Flowing(launchFlowSteps, currentStepIndex + 1)
            else -> Finished
        }
    }

    data class Interrupted(val launchFlowSteps: List<Step>, val currentStepIndex: Int) : LaunchFlowState {

        fun toFlowing(): Flowing = Flowing(launchFlowSteps, currentStepIndex)
    }

    object Finished : LaunchFlowState
}
