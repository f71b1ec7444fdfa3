package unnamed

import android.content.Context
import java.io.InputStream
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import se.synenia.media.reader.base.R
import se.synenia.media.reader.base.ssl.PrenlySSLConfiguration
import se.synenia.media.reader.base.ssl.PrenlySSLConfigurationProvider

/**
 * For platforms whose own trust store is too old: trusts the certificates kept in the app's raw
 * resource. With no certificates there, or when they cannot be read, sslData is null.
 */
class ContextSslConfigurationProvider(private val context: Context) : PrenlySSLConfigurationProvider {

    override val sslData: PrenlySSLConfiguration? by lazy(ResultSupplier(R.raw.trusted_certificates, 1, this, context) as () -> PrenlySSLConfiguration?)

    fun readCertificates(input: InputStream): Collection<Certificate> =
        input.use { CertificateFactory.getInstance("X.509").generateCertificates(it) }

    fun createKeyStore(certificates: Collection<Certificate>): KeyStore? {
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        keyStore.load(null, null)
        certificates.forEachIndexed { index, certificate -> keyStore.setCertificateEntry("ca$index", certificate) }
        return keyStore
    }

    fun createTrustManager(keyStore: KeyStore): X509TrustManager? {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(keyStore)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().firstOrNull()
    }
}
