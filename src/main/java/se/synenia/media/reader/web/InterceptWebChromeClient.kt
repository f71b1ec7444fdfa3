package se.synenia.media.reader.web

import android.content.Context
import android.content.Intent
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import unnamed.DelegatingSupplier

/**
 * Opens the pages that a web page opens in a new window in the browser instead: the new window
 * is a web view that is never shown and hands the address it is sent to on to the browser.
 */
class InterceptWebChromeClient(private val context: Context) : WebChromeClient() {

    @Suppress("UNCHECKED_CAST")
    private val interceptor by lazy(DelegatingSupplier(this, 13) as () -> WebView)

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        (resultMsg.obj as WebView.WebViewTransport).webView = interceptor
        resultMsg.sendToTarget()
        return true
    }

    companion object {
        @JvmStatic
        fun initLazyValue(client: InterceptWebChromeClient) = WebView(client.context).apply {
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    client.context.startActivity(
                        Intent(Intent.ACTION_VIEW, request.url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    )
                    return true
                }
            }
        }
    }
}
