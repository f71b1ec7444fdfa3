package unnamed

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import retrofit2.Response
import se.synenia.prenlyapi.api.RestApiFactory

/**
 * The client of the legacy JSON-RPC 2.0 API, posted to url. An error status throws an
 * HttpException, an error answer an RpcException.
 */
class RpcClient(private val client: OkHttpClient, private val url: String) {

    /**
     * A notification is sent without an id and gets no result.
     */
    fun call(request: RpcRequest, notification: Boolean): ApiSuccessResponse {
        val body = mutableMapOf<String, Any?>("jsonrpc" to "2.0", "method" to request.method, "params" to request.params)
        if (!notification) body["id"] = request.id
        val json = RestApiFactory.objectMapper.writeValueAsString(body)
        val httpRequest = Request.Builder().url(url).post(json.toRequestBody("application/json".toMediaType())).build()
        client.newCall(httpRequest).execute().use { response ->
            if (!response.isSuccessful) {
                throw HttpException(Response.error<Any>(response.code, response.body!!))
            }
            if (notification) return ApiSuccessResponse(null)
            val answer = RestApiFactory.objectMapper.readTree(response.body!!.string())
            val error = answer.path("error")
            if (!error.isMissingNode && !error.isNull) {
                throw RpcException(error.path("code").asInt(), error.path("message").asText())
            }
            return ApiSuccessResponse(answer.path("result").toString())
        }
    }

    class RpcException(val code: Int, message: String) : RuntimeException(message)
}
