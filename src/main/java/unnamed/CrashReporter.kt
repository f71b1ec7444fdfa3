package unnamed

import timber.log.Timber

/**
 * The app's log as the font code calls it. The calls carry no message, so only their level is
 * logged.
 */
object CrashReporter {
    @JvmStatic
    fun debug() = Timber.d("debug")

    @JvmStatic
    fun warn() = Timber.w("warning")

    @JvmStatic
    fun error() = Timber.e("error")
}
