package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.plugins.api.ClientHook
import io.ktor.client.request.HttpRequestPipeline

/**
 * The client hook of a failure while a request is made, which the handler may replace (null drops
 * it).
 */
object RequestErrorHooks {
    @JvmField
    val requestError = object : ClientHook<suspend (Any, Throwable) -> Throwable?> {
        override fun install(client: HttpClient, handler: suspend (Any, Throwable) -> Throwable?) {
            client.requestPipeline.intercept(HttpRequestPipeline.Before) {
                try {
                    proceed()
                } catch (cause: Throwable) {
                    throw handler(context, cause) ?: return@intercept
                }
            }
        }
    }
}
