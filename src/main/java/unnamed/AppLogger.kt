/*
 * Logs errors through Timber; logger returns this same object.
 */
package unnamed

import timber.log.Timber

/**
 * The app's logger.
 */
object AppLogger {
    val logger: AppLogger
        get() = this

    fun error(message: String) = Timber.e(message)
}
