/*
 * Logs through Timber. The static methods write their values array as text at the level each one
 * uses, and the instance methods log a fixed message. The shared instance, logger, has no font
 * callback.
 */
package unnamed;

import androidx.core.content.res.ResourcesCompat;

import java.util.Arrays;

import timber.log.Timber;

/**
 * Holds the font callback that a failed font request is reported to. Its static members log the
 * values they are given.
 */
public final class ErrorLogger {
    public static final ErrorLogger logger = new ErrorLogger(null);

    public final ResourcesCompat.FontCallback handler;

    public ErrorLogger(ResourcesCompat.FontCallback handler) {
        this.handler = handler;
    }

    public static void debug(Object[] values) {
        // The array becomes a single message, so the values {"a", 1} log as "[a, 1]".
        Timber.d(Arrays.toString(values));
    }

    public static void log(Object[] values) {
        // Both log and warn write at warn level.
        Timber.w(Arrays.toString(values));
    }

    public static void info(Object[] values) {
        Timber.i(Arrays.toString(values));
    }

    public static void warn(Object[] values) {
        Timber.w(Arrays.toString(values));
    }

    public static void error(Object[] values) {
        Timber.e(Arrays.toString(values));
    }

    public static void logFetchError(Object[] values) {
        // Timber puts the array text in place of %s, so the values {"timeout"} give "Fetching
        // failed: [timeout]".
        Timber.w("Fetching failed: %s", Arrays.toString(values));
    }

    public void logError() {
        Timber.e("Error");
    }

    public void logException() {
        Timber.e("Exception");
    }

    public static void logNetworkError() {
        Timber.w("Network error");
    }
}
