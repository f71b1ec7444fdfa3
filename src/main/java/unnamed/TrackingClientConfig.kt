package unnamed

import android.content.Context
import okhttp3.OkHttpClient
import se.synenia.media.reader.base.ssl.PrenlySSLConfigurationProvider

/**
 * What the statistics client runs with: the app's context and an HTTP client with the app's TLS
 * setup.
 */
class TrackingClientConfig(@JvmField val context: Context, configurationProvider: PrenlySSLConfigurationProvider) {

    @JvmField
    val httpClient: OkHttpClient = OkHttpClient.Builder().also {
        ActionLambda2(configurationProvider.sslData?.let { ssl -> ssl.sslContext.socketFactory to ssl.trustManager }, 6).invoke(it)
    }.build()
}
