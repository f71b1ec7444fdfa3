/*
 * Two client plugin steps share one class, chosen by the constructor that ran: the timeout
 * constructor stores the three timeouts in an array, and the client constructor stores null. A
 * null array selects the response step, which reads a channel body fully into a byte array when a
 * byte array was requested. Otherwise the send step fills in the request's timeout configuration
 * and forwards the request.
 */
package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.util.pipeline.PipelineContext
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.toByteArray
import kotlin.coroutines.Continuation

/**
 * Two client plugin steps. With timeouts: sends each request with the plugin's timeouts where the
 * request sets none of its own. With a client: reads a response body asked for as a byte array
 * whole.
 */
class PluginBlock private constructor(private val timeouts: Array<Long?>?) : suspend (Any?, Any?) -> Any? {
    constructor(requestTimeout: Long?, connectTimeout: Long?, socketTimeout: Long?, completion: Continuation<*>?) :
        this(arrayOf(requestTimeout, connectTimeout, socketTimeout))

    constructor(client: HttpClient, completion: Continuation<*>?) : this(null)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        if (timeouts == null) {
            val (info, body) = second as HttpResponseContainer
            if (body is ByteReadChannel && info.type == ByteArray::class) {
                (first as PipelineContext<HttpResponseContainer, HttpClientCall>).proceedWith(HttpResponseContainer(info, body.toByteArray()))
            }
            return Unit
        }
        val request = second as HttpRequestBuilder
        val (requestTimeout, connectTimeout, socketTimeout) = timeouts
        // When all three are null the timeout block is skipped; e.g. with only connectTimeout
        // 5000, the block sets just the connect field, and only when that field is null.
        if (requestTimeout != null || connectTimeout != null || socketTimeout != null) {
            request.timeout {
                requestTimeoutMillis = requestTimeoutMillis ?: requestTimeout
                connectTimeoutMillis = connectTimeoutMillis ?: connectTimeout
                socketTimeoutMillis = socketTimeoutMillis ?: socketTimeout
            }
        }
        return (first as Send.Sender).proceed(request)
    }
}
