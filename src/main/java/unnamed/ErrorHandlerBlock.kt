package unnamed

import kotlin.coroutines.Continuation

/**
 * The error step of the call validator for a request (kind 0) or a response (kind 1): the failure
 * goes on as it is (the registered exception handlers are wrapped in types internal to Ktor).
 */
class ErrorHandlerBlock(handlers: List<*>, completion: Continuation<*>?, kind: Int) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(request: Any?, cause: Any?): Any? = cause
}
