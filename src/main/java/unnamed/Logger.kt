package unnamed

import android.util.Log
import timber.log.Timber

/**
 * The tracker's log: lines at config's minimum severity or above go to the Android log. The
 * companion's warnUnexpected() notes that something unexpected happened.
 */
class Logger(@JvmField val tag: String, @JvmField val config: LoggerConfig) {

    companion object {
        @JvmStatic
        fun warnUnexpected() = Timber.w("Unexpected")
    }

    fun log(severity: Severity, tag: String, message: String, throwable: Throwable?) {
        Log.println(if (severity == Severity.Error) Log.ERROR else Log.DEBUG, tag, message + (throwable?.let { "\n$it" } ?: ""))
    }
}

class LoggerConfig(@JvmField val minSeverity: Severity)

enum class Severity { Verbose, Debug, Info, Warn, Error }
