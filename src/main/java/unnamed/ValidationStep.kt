package unnamed

import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlin.coroutines.Continuation

/**
 * Response validation: a response whose status is not a success fails the call.
 */
class ValidationStep(arity: Int, completion: Continuation<*>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(argument: Any?): Any? {
        val response = argument as HttpResponse
        if (!response.status.isSuccess()) throw ResponseException(response, "HTTP ${response.status}")
        return Unit
    }
}
