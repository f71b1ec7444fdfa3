package se.synenia.media.reader.net.authorization

/**
 * A way to log the user in. Plainest form for the podcast screens; log-in (issue 16) gives it its
 * flows and results.
 */
abstract class BaseAuthority {

    fun login() = loginInternal()

    abstract fun loginInternal()
}
