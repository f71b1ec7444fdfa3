package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.plugins.api.ClientHook
import io.ktor.client.plugins.api.Send
import io.ktor.client.statement.HttpReceivePipeline

/**
 * The client hooks around a call: sending it, and a failure while its response is received, which
 * the handler may replace (null drops it).
 */
object CallHooks {
    @JvmField
    val send = Send

    @JvmField
    val receiveError = object : ClientHook<suspend (Any, Throwable) -> Throwable?> {
        override fun install(client: HttpClient, handler: suspend (Any, Throwable) -> Throwable?) {
            client.receivePipeline.intercept(HttpReceivePipeline.Before) { response ->
                try {
                    proceed()
                } catch (cause: Throwable) {
                    throw handler(response.call.request, cause) ?: return@intercept
                }
            }
        }
    }
}
