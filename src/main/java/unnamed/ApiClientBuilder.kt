package unnamed

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * Collects the settings of the app's API client: its response cache and, when given, its TLS
 * socket factory.
 */
class ApiClientBuilder {

    var cache: CacheDirectory? = null

    private var socketFactory: SSLSocketFactory? = null
    private var trustManager: X509TrustManager? = null

    fun sslSocketFactory(socketFactory: SSLSocketFactory, trustManager: X509TrustManager) {
        this.socketFactory = socketFactory
        this.trustManager = trustManager
    }

    fun build(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        cache?.let { builder.cache(Cache(it.directory, it.maxSize)) }
        socketFactory?.let { builder.sslSocketFactory(it, trustManager!!) }
        return builder.build()
    }
}
