package unnamed

import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.statement.HttpResponse
import kotlin.coroutines.Continuation

/**
 * Keeps the value of each header in [names] that a response carries, replacing the one kept
 * before.
 */
class ResponseHeaderHandler(
    plugin: ClientPluginBuilder<*>,
    completion: Continuation<*>?,
    private val headers: ArrayList<Any?>,
    private val names: Set<Any?>,
) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(context: Any?, argument: Any?): Any? {
        val response = argument as HttpResponse
        for (name in names) {
            val value = response.headers[name as String] ?: continue
            headers.removeAll { (it as Pair<*, *>).first == name }
            headers.add(name to value)
        }
        return Unit
    }
}
