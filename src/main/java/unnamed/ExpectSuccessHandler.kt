package unnamed

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.AttributeKey
import kotlin.coroutines.Continuation

/**
 * Marks a request that does not say otherwise with the client's expectSuccess setting.
 */
class ExpectSuccessHandler(private val expectSuccess: Boolean, completion: Continuation<*>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(argument: Any?): Any? {
        (argument as HttpRequestBuilder).attributes.computeIfAbsent(expectSuccessKey) { expectSuccess }
        return Unit
    }

    private companion object {
        /** The attribute under which Ktor keeps a request's expectSuccess. */
        val expectSuccessKey = AttributeKey<Boolean>("ExpectSuccessAttributeKey")
    }
}
