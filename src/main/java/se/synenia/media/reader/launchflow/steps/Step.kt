package se.synenia.media.reader.launchflow.steps

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * One step of the launch flow. It runs while the process is at least in minRequiredState; when it
 * ends, the flow goes on with the next step.
 */
abstract class Step {

    open val minRequiredState: Lifecycle.State = Lifecycle.State.STARTED

    abstract suspend fun execute()

    suspend fun CoroutineScope.start() {
        execute()
    }

    open fun onDispose() = Unit
}
