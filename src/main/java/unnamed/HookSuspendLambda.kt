package unnamed

import kotlin.coroutines.Continuation

/**
 * The download step of body progress: it keeps the response as it is (Ktor's progress wrappers are
 * internal to it).
 */
class HookSuspendLambda(arity: Int, completion: Continuation<*>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(argument: Any?): Any? = null
}
