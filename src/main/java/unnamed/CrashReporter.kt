/*
 * Logs fixed messages through Timber. debug, warn and error log "Reported" at their own level,
 * report logs the same message as an error, and each notification helper logs its own warning.
 */
package unnamed

import timber.log.Timber

/**
 * Reports what went wrong, at the level each call names.
 */
object CrashReporter {
    @JvmStatic
    fun debug() = Timber.d("Reported")

    @JvmStatic
    fun warn() = Timber.w("Reported")

    @JvmStatic
    fun error() = Timber.e("Reported")

    @JvmStatic
    fun report() = Timber.e("Reported")

    @JvmStatic
    fun logNotificationSkipped(vararg args: Any?) = Timber.w("Notification skipped: notifications are off")

    @JvmStatic
    fun logBitmapFailure(vararg args: Any?) = Timber.w("Notification shown without its large icon")

    @JvmStatic
    fun logSettingsFailure(vararg args: Any?) = Timber.w("No notification settings screen")
}
