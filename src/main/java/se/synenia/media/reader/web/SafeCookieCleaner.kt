package se.synenia.media.reader.web

import android.os.Handler
import android.os.HandlerThread
import android.webkit.CookieManager
import android.webkit.ValueCallback

import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

/**
 * A wrapper of the [CookieManager.removeAllCookies] that runs it on a dedicated
 * background thread and waits for it to be started.
 *
 * @param manager The cookie manager to work with.
 * @param callback The callback to execute after all cookies have been removed.
 * @see CookieManager.removeAllCookies
 */
internal class SafeCookieCleaner(
    private val manager: CookieManager,
    private val callback: ValueCallback<Boolean>,
) {
    /**
     * A handler on a dedicated background thread that runs the removal.
     */
    private val handler: Handler =
        HandlerThread("CookieCleaner").apply { start() }.looper.let(::Handler)

    private val wrappedCallback = ValueCallback<Boolean> { it ->
        try {
            callback.onReceiveValue(it)
        } finally {
            handler.looper.quitSafely()
        }
    }

    private val future = FutureTask(
        /* runnable = */ { manager.removeAllCookies(wrappedCallback) },
        /* result = */ Unit,
    )

    /**
     * Launches the process of removing all cookies in a background thread.
     */
    fun run() {
        handler.post(future)
        future.get(60L, TimeUnit.SECONDS)
    }
}
