/*
 * Runs before each request is sent: walks the kept name/value pairs in order and appends each one
 * whose name is in names.
 */
package unnamed

import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.request.HttpRequestBuilder
import kotlin.coroutines.Continuation

/**
 * Sends the headers that [ResponseHeaderHandler] kept with each request that does not set them
 * itself.
 */
class RequestHeaderHandler(
    plugin: ClientPluginBuilder<*>,
    completion: Continuation<*>?,
    private val headers: ArrayList<Any?>,
    private val names: Set<Any?>,
) : suspend (Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(context: Any?, argument: Any?, content: Any?): Any? {
        val request = argument as HttpRequestBuilder
        for (header in headers) {
            val (name, value) = header as Pair<*, *>
            // The contains check keeps a header already on the request, so of two kept pairs with
            // one name only the first is added.
            if (name in names && !request.headers.contains(name as String)) request.headers.append(name, value as String)
        }
        return Unit
    }
}
