package unnamed

import io.ktor.client.statement.HttpResponse
import io.ktor.http.charset
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readText
import io.ktor.utils.io.readRemaining
import java.nio.charset.Charset
import kotlin.coroutines.Continuation

/**
 * Plain-text response reading: a body asked for as a String is decoded in the response's charset,
 * else in [fallback].
 */
class ResponseCharsetHandler(private val fallback: Charset, completion: Continuation<*>?) : suspend (Any?, Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(context: Any?, response: Any?, body: Any?, info: Any?): Any? {
        if ((info as TypeInfo).type != String::class) return null
        val charset = (response as HttpResponse).charset() ?: fallback
        return (body as ByteReadChannel).readRemaining().readText(charset = charset)
    }
}
