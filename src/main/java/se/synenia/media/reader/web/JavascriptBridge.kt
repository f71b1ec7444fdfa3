package se.synenia.media.reader.web

import android.webkit.WebView
import se.synenia.media.reader.net.authorization.BaseAuthority

/**
 * Passes the messages of a web page's JavaScript to the app and back.
 */
class JavascriptBridge(
    private val dependency1: Any,
    private val dependency2: Any,
    private val text: String,
    private val webView: WebView,
    private val navigationController: NavigationController,
) {

    interface NavigationController

    companion object {
        /**
         * The error a web page is told when logging in or out did not end well.
         */
        fun BaseAuthority.FailureReason.asException(): Throwable = IllegalStateException("Authority: $this")
    }
}
