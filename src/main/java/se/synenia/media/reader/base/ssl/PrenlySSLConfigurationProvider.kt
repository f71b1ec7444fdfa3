package se.synenia.media.reader.base.ssl

/**
 * Gives the TLS setup the app's HTTP clients use; a null sslData leaves the platform's in place.
 */
interface PrenlySSLConfigurationProvider {

    val sslData: PrenlySSLConfiguration?

    companion object {
        /**
         * Keeps the platform's TLS setup.
         */
        @JvmField
        val disabledProvider: PrenlySSLConfigurationProvider = object : PrenlySSLConfigurationProvider {
            override val sslData: PrenlySSLConfiguration? = null
        }
    }
}
