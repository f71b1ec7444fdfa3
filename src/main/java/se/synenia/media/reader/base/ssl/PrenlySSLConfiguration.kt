package se.synenia.media.reader.base.ssl

import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

/**
 * The TLS setup a client uses instead of the platform's: its context and the trust manager in it.
 */
class PrenlySSLConfiguration(val sslContext: SSLContext, val trustManager: X509TrustManager)
