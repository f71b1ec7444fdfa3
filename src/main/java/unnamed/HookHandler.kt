package unnamed

import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.Send
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import kotlin.coroutines.Continuation

/**
 * Steps of the client plugins, chosen by kind: 4 sends a request and runs the response validators
 * on its response; 6 sends a request as it is; 3 and 7 leave the call as it is.
 */
class HookHandler private constructor(private val validators: List<*>, private val kind: Int) : suspend (Any?, Any?) -> Any? {
    constructor(validators: List<*>, completion: Continuation<*>?, kind: Int) : this(validators, kind)

    constructor(arity: Int, completion: Continuation<*>?) : this(emptyList<Any>(), arity)

    constructor(plugin: ClientPluginBuilder<*>, completion: Continuation<*>?, kind: Int) : this(emptyList<Any>(), kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        4, 6 -> {
            val call = (first as Send.Sender).proceed(second as HttpRequestBuilder)
            for (validator in validators) (validator as suspend (HttpResponse) -> Unit)(call.response)
            call
        }
        else -> Unit
    }
}
