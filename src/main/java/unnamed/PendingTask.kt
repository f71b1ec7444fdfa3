package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Work run in a coroutine that is launched for it.
 */
fun interface TaskOwner {
    suspend fun runTask()
}

/**
 * The body of a coroutine launched for a TaskOwner: it runs the owner's work.
 */
class PendingTask(private val owner: TaskOwner, @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.runTask()
}
