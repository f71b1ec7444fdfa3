package unnamed

import android.net.Uri
import android.webkit.WebMessage
import android.webkit.WebMessagePort
import android.webkit.WebView
import androidx.webkit.WebViewCompat
import androidx.webkit.internal.ApiFeature
import androidx.webkit.internal.WebMessageAdapter
import androidx.webkit.internal.WebMessageListenerAdapter
import androidx.webkit.internal.WebViewFeatureInternal
import androidx.webkit.internal.WebViewGlueCommunicator
import androidx.webkit.WebMessageCompat
import org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface

// The androidx.webkit names that web/WebViewExt.kt uses, pointed at the library's own classes.

typealias ScriptHandler = androidx.webkit.ScriptHandler
typealias WebMessageListener = WebViewCompat.WebMessageListener
typealias WebMessagePayload = WebMessageCompat
typealias WebMessageBoundaryAdapter = WebMessageAdapter

/**
 * The features that WebViewExt asks the framework or the WebView APK for.
 */
object FeatureFlags {
    val webMessageListener: ApiFeature get() = WebViewFeatureInternal.WEB_MESSAGE_LISTENER
    val documentStartScript: ApiFeature get() = WebViewFeatureInternal.DOCUMENT_START_SCRIPT
    val postWebMessage: ApiFeature get() = WebViewFeatureInternal.POST_WEB_MESSAGE
}

/**
 * The WebView APK's side of a web view, and the origins that a posted message may name.
 */
object WebViewProviders {
    val wildcardOrigin: Uri = Uri.parse("*")
    val emptyOrigin: Uri = Uri.parse("")

    fun getProvider(webView: WebView) = Provider(WebViewGlueCommunicator.getFactory().createWebView(webView))

    class Provider(val boundary: WebViewProviderBoundaryInterface)
}

/**
 * Messages of the framework's own web message API.
 */
object FrameworkWebMessages {
    /** The framework needs nothing set up before a message is made. */
    fun prepare() = Unit

    fun create(data: String?, ports: Array<WebMessagePort>?) = WebMessage(data, ports)
}

/**
 * A web message listener as the WebView APK calls it (the kind of callback is not read).
 */
class BoundaryCallback(listener: WebMessageListener, @Suppress("UNUSED_PARAMETER") kind: Int) :
    org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface by WebMessageListenerAdapter(listener)

/**
 * Removes a script added at document start through the WebView APK.
 */
class BoundaryScriptHandler(private val boundary: ScriptHandlerBoundaryInterface?) : ScriptHandler {
    override fun remove() { boundary?.remove() }
}
