package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.plugins.api.ClientHook
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.client.statement.HttpResponse

/**
 * Ktor's body-progress hook after a response is received: the handler may replace the response;
 * null keeps it.
 */
object TransformHook : ClientHook<suspend (HttpResponse) -> HttpResponse?> {
    override fun install(client: HttpClient, handler: suspend (HttpResponse) -> HttpResponse?) {
        client.receivePipeline.intercept(HttpReceivePipeline.After) { response ->
            val newResponse = handler(response) ?: return@intercept
            proceedWith(newResponse)
        }
    }
}
