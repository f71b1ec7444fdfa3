package se.synenia.prenlyapi.api

import io.reactivex.rxjava3.core.Observable
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import se.synenia.prenlyapi.api.model.ContextTokenStorageProvider
import unnamed.PrenlyApiClient

/**
 * Makes the Retrofit services of the REST API. Every request carries the configuration's headers;
 * the requests of the context token aware service also carry the context token as the
 * "context_token" query value, which keeps their cached answers apart per context.
 */
class PrenlyApiServiceFactory(private val configuration: PrenlyApiConfiguration,
                              private val contextTokenStorage: ContextTokenStorageProvider,
                              client: PrenlyApiClient) {

    private val httpClient: OkHttpClient = client.okHttpClient.newBuilder()
        .addInterceptor { chain ->
            val request = chain.request().newBuilder()
            configuration.headerCreator.headers().forEach { (name, value) -> request.header(name, value) }
            chain.proceed(request.build())
        }
        .build()

    val cacheTokenManager = CacheTokenManager(httpClient, configuration.baseUrl, contextTokenStorage)

    fun createRestApi(): PrenlyRestApi = retrofit(httpClient).create(PrenlyRestApi::class.java)

    fun createContextTokenAwareRestApi(): ContextTokenAwarePrenlyRestApi {
        val contextTokenClient = httpClient.newBuilder()
            .addInterceptor { chain ->
                val request = chain.request()
                val token = contextTokenStorage.contextToken
                val url = if (token == null) request.url
                          else request.url.newBuilder().setQueryParameter(CONTEXT_TOKEN, token).build()
                chain.proceed(request.newBuilder().url(url).build())
            }
            .build()
        return retrofit(contextTokenClient).create(ContextTokenAwarePrenlyRestApi::class.java)
    }

    private fun retrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(configuration.baseUrl)
        .client(client)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(JacksonConverterFactory.create(RestApiFactory.objectMapper))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()

    /**
     * Hands out the context token that cached requests wait for: the stored one, or else one
     * fetched from the backend and stored. Clearing it makes the next cached request fetch a new
     * one, e.g. after the user logged in or out.
     */
    class CacheTokenManager(private val client: OkHttpClient, private val baseUrl: String,
                            private val storage: ContextTokenStorageProvider) {

        fun requestCacheTokenStream(): Observable<String> = Observable.fromCallable {
            storage.contextToken ?: fetchContextToken().also { storage.contextToken = it }
        }

        fun clearCacheTokenInfo() {
            storage.contextToken = null
        }

        private fun fetchContextToken(): String {
            val request = Request.Builder().url(baseUrl + "context-token").build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw HttpException(Response.error<Any>(response.code, response.body!!))
                }
                return RestApiFactory.objectMapper.readTree(response.body!!.string()).path(CONTEXT_TOKEN).asText()
            }
        }
    }

    fun interface HeaderCreator {
        fun headers(): Map<String, String>
    }

    companion object {
        const val CONTEXT_TOKEN = "context_token"
        private const val API_VERSION = "1"

        /**
         * The headers every request carries unless the configuration gives other ones.
         */
        @JvmStatic
        fun defaultHeaders(): Map<String, String> = mapOf(
            "Accept" to "application/json",
            "X-Prenly-Client" to ClientHeaderCreator.buildHeader("PrenlyApi", API_VERSION))
    }
}
