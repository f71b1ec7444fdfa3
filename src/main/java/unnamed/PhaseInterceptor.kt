/*
 * Converts bodies in two client pipeline steps, picked by the kind given at construction. Kind 0
 * wraps a String as plain-text content and a byte array as raw byte content for sending. Any other
 * kind turns a response channel into an InputStream when that type was requested. Each step
 * returns Unit and leaves any other subject as it is.
 */
package unnamed

import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.http.content.ByteArrayContent
import io.ktor.http.content.TextContent
import io.ktor.http.ContentType
import io.ktor.util.pipeline.PipelineContext
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.io.InputStream
import kotlin.coroutines.Continuation

/**
 * The default transformers of the client, chosen by [kind]: 0 renders a String or byte array
 * request body, 1 gives a response body asked for as an InputStream.
 */
class PhaseInterceptor(arity: Int, completion: Continuation<*>?, private val kind: Int) : suspend (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        // Every kind other than 0 takes the response branch, not just 1.
        if (kind == 0) {
            val context = first as PipelineContext<Any, HttpRequestBuilder>
            when (second) {
                is String -> context.proceedWith(TextContent(second, ContentType.Text.Plain))
                is ByteArray -> context.proceedWith(ByteArrayContent(second))
            }
        } else {
            val (info, body) = second as HttpResponseContainer
            if (body is ByteReadChannel && info.type == InputStream::class) {
                (first as PipelineContext<HttpResponseContainer, HttpClientCall>).proceedWith(HttpResponseContainer(info, body.toInputStream()))
            }
        }
        return Unit
    }
}
