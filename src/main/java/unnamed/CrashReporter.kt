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
}
