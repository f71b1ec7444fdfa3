package se.synenia.media.reader.launchflow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.annotation.Single
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.container
import se.synenia.media.reader.base.generic.lifecycle.whileStateAtLeast
import se.synenia.media.reader.launchflow.steps.Step
import timber.log.Timber

@Suppress("OPT_IN_USAGE")
@Single([LaunchFlowContainer::class], createdAtStart = true)
class DefaultLaunchFlowContainer(
    internal val launchFlowFactory: LaunchFlowFactory,
) : LaunchFlowContainer, ContainerHost<LaunchFlowState, LaunchFlowSideEffect> {

    /**
     * The process lifecycle scope lives as long as the process, so steps are not tied to any
     * single screen.
     */
    private val lifecycle = ProcessLifecycleOwner.get().lifecycle
    private val containerScope = lifecycle.coroutineScope

    override val container: Container<LaunchFlowState, LaunchFlowSideEffect> =
        containerScope.container<LaunchFlowState, LaunchFlowSideEffect>(
            initialState = LaunchFlowState.Initializing,
        )

    val stateFlow: StateFlow<LaunchFlowState>
        get() = container.stateFlow

    init {
        // Start the launch flow immediately when the container is created
        // by transitioning from Initializing to Flowing.  This kicks off
        // any steps that need to run as part of startup.
        if (container.stateFlow.value == LaunchFlowState.Initializing) {
            intent {
                reduce {
                    val flowing = LaunchFlowState.Flowing(
                        launchFlowFactory.buildDefaultLaunchFlowSteps(),
                        0,
                    )
                    startCurrentStep(flowing)
                    flowing
                }
            }
        }

        // Monitor the lifecycle and resume the flow from steps if needed
        containerScope.launch {
            // Each time the process reaches STARTED, an interrupted flow gets a chance to
            // continue.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val state = container.stateFlow.value
                if (state is LaunchFlowState.Interrupted) {
                    resumeInterruptedFlow()
                }
            }
        }
    }

    /**
     * Resumes an interrupted flow: it flows again from the step that was interrupted.
     */
    private fun resumeInterruptedFlow() {
        intent {
            resumeInterruptedFlow(this@DefaultLaunchFlowContainer)
        }
    }

    /**
     * Each step is started independently in [containerScope] and runs while the lifecycle
     * is at least the step's required state.
     * When the step's coroutine finishes or throws an exception, the flow proceeds to the next step;
     * when it is canceled, the flow is interrupted.
     */
    private fun start(step: Step) {
        val stepCoroutine: Job = whileStateAtLeast(
            lifecycle,
            step.minRequiredState,
            containerScope,
        ) {
            with(step) {
                start()
            }
        }
        // The handler runs once the step's job completes, fails or is cancelled.
        stepCoroutine.invokeOnCompletion(
            StepCompletionHandler(step),
        )
    }

    /**
     * When currentStep is null, nothing is started.
     */
    internal fun startCurrentStep(state: LaunchFlowState.Flowing) =
        state.currentStep?.let {
            start(step = it)
        }

    inner class StepCompletionHandler(
        private val step: Step
    ) : (Throwable?) -> Unit {
        private val ended = AtomicBoolean(false)

        fun end() {
            // The flag makes disposal and advancing happen at most once per step, even if end() is
            // called again.
            if (!ended.compareAndSet(false, true)) return
            try {
                step.onDispose()
            } catch (e: Exception) {
                Timber.e("Failed to dispose step $step")
            } finally {
                // Advancing sits in finally so a step whose onDispose throws still moves the flow
                // on.
                proceedFrom(endedStep = step)
            }
        }

        override fun invoke(cause: Throwable?) {
            when (cause) {
                is CancellationException -> {
                    intent(transformer = StepCompletionSyntaxRunner())
                }

                is Exception -> {
                    Timber.e("Step $step failed")
                    end()
                }

                null -> end()
                else -> Unit  // do nothing
            }
        }
    }

    fun proceedFrom(endedStep: Step) {
        intent {
            proceedFrom(endedStep, this@DefaultLaunchFlowContainer)
        }
    }

    override fun resumeFromFinished() {
        intent {
            resumeFromFinished(this@DefaultLaunchFlowContainer)
        }
    }
}
