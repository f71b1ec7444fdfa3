package se.synenia.media.reader.launchflow

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformWhile
import org.orbitmvi.orbit.syntax.Syntax
import se.synenia.media.reader.launchflow.steps.Step

/** While this container's state is [LaunchFlowState.Flowing], proceeds from [endedStep] to the state that follows it. */
@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun Syntax<LaunchFlowState, LaunchFlowSideEffect>.proceedFrom(
    endedStep: Step,
    container: DefaultLaunchFlowContainer,
) = containerContext.stateFlow
    .transformWhile(ProceedFromFlowingTransform())
    .distinctUntilChangedBy(ProceedFromNotNullPredicate)
    .mapLatest { ProceedFromSubStateRunner(this, endedStep, container)(it as LaunchFlowState.Flowing?) }
    .collect()
