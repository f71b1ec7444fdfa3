package unnamed

import io.ktor.client.request.HttpRequest
import kotlin.coroutines.Continuation
import timber.log.Timber

/**
 * Two-argument suspend handlers of the client plugins, chosen by [kind]: 0 is the upload step of
 * body progress, which keeps the rendered body (Ktor's progress wrappers are internal to it), 1 logs
 * a failed request.
 */
class PluginSuspendLambda(arity: Int, completion: Continuation<*>?, private val kind: Int) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> null
        else -> {
            val request = second as HttpRequest
            Timber.w(first as Throwable, "Request to %s failed", request.url)
        }
    }
}
