package se.synenia.media.reader.web

import android.content.Intent
import android.content.pm.PackageManager.MATCH_DEFAULT_ONLY
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.webkit.WebView

import androidx.webkit.WebViewFeature

import java.lang.reflect.InvocationTargetException
import java.net.URISyntaxException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

import timber.log.Timber

import unnamed.BoundaryCallback
import unnamed.BoundaryScriptHandler
import unnamed.FeatureFlags
import unnamed.FrameworkWebMessages
import unnamed.ScriptHandler
import unnamed.WebMessageBoundaryAdapter
import unnamed.WebMessageListener
import unnamed.WebMessagePayload
import unnamed.WebViewProviders

/**
 * Invoke the `"intent"` scheme to see if this should be handled as a URL or not.
 *
 * @param uri The [Uri] to investigate.
 * @return `true` if [uri] is a valid string representation of an [Intent], `false`
 * if not handled.
 */
fun WebView.handleIntentUri(uri: Uri): Boolean {
    // Handle "intent://" scheme.
    if (uri.scheme == SCHEME_INTENT) {
        try {
            // As a browser does: the page opens only browsable activities, not a component it names.
            Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                component = null
                selector = null
            }
        } catch (e: URISyntaxException) {
            Timber.d("Can't resolve intent ${uri.toString()}")
            null
        }?.let { intent ->
            stopLoading()
            context.packageManager.resolveActivity(intent, MATCH_DEFAULT_ONLY)
                ?.let { context.startActivity(intent); true }
                ?: run {
                    intent.getStringExtra("browser_fallback_url")?.let(::loadUrl)
                    true
                }
        }?.let { return it }
    }
    return false
}

/**
 * Adds a listener for receiving WebView-based messages and attaches it to the current document.
 *
 * @param jsObjectName The JS object name to use when attaching the listener to the current document.
 * @param listener The listener that will execute when a message is posted.
 * @param allowedOriginRules The set of allowed origin rules for which this listener will be active.
 */
fun WebView.addWebMessageListener(
    jsObjectName: String, listener: WebMessageListener,
    allowedOriginRules: Set<String>,
) {
    if (WebViewFeature.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
        if (!FeatureFlags.webMessageListener.isSupportedByWebView()) {
            throw UnsupportedOperationException(
                "This method is not supported by the current version "
                        + "of the framework and the current WebView APK",
            )
        } else {
            WebViewProviders.getProvider(this).boundary.addWebMessageListener(
                jsObjectName,
                allowedOriginRules.toTypedArray(),
                BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(
                    BoundaryCallback(listener, 29),
                )!!,
            )
        }
    } else {
        Timber.w("WEB_MESSAGE_LISTENER is not supported")
    }
}

/**
 * Adds the given JavaScript to the current document, so that it is executed before any other
 * scripts when loading the document in any frame.
 *
 * @param script The JavaScript to inject into the current document.
 * @param allowedOriginRules The set of allowed origin rules for which this script will be injected.
 *
 * @return A [ScriptHandler] instance that can be used to remove the script, or `null` if
 * the feature is not supported.
 */
fun WebView.addDocumentStartJavaScript(
    script: String,
    allowedOriginRules: Set<String>,
): ScriptHandler? {
    if (WebViewFeature.isFeatureSupported("DOCUMENT_START_SCRIPT")) {
        if (!FeatureFlags.documentStartScript.isSupportedByWebView()) {
            throw UnsupportedOperationException(
                "This method is not supported by the current version "
                        + "of the framework and the current WebView APK",
            )
        } else {
            return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                ScriptHandlerBoundaryInterface::class.java,
                WebViewProviders.getProvider(this).boundary.addDocumentStartJavaScript(
                    script,
                    allowedOriginRules.toTypedArray(),
                ),
            ).let(::BoundaryScriptHandler)
        }
    } else {
        Timber.w("DOCUMENT_START_SCRIPT is not supported")
    }
    return null
}

/**
 * Posts a web message to the main frame on the main thread, specifying the targetOrigin.
 *
 * @param data the message data to send.
 * @param targetOrigin the target origin this message is intended for.
 */
suspend fun WebView.postWebMessage(data: String?, targetOrigin: Uri) = withContext(Dispatchers.Main) {
    if (WebViewFeature.isFeatureSupported("POST_WEB_MESSAGE")) {
        val webMessage = WebMessagePayload(data, null)
        val actualTargetOrigin =
            targetOrigin.takeIf { it != WebViewProviders.wildcardOrigin } ?: WebViewProviders.emptyOrigin
        if (FeatureFlags.postWebMessage.isSupportedByFramework()) {
            FrameworkWebMessages.prepare()
            postWebMessage(FrameworkWebMessages.create(webMessage.data, null), actualTargetOrigin)
        } else if (FeatureFlags.postWebMessage.isSupportedByWebView()) {
            checkThread()
            WebViewProviders.getProvider(this@postWebMessage).boundary.postMessageToMainFrame(
                BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(
                    WebMessageBoundaryAdapter(webMessage),
                )!!,
                actualTargetOrigin,
            )
        } else {
            throw UnsupportedOperationException(
                "This method is not supported by the current version "
                        + "of the framework and the current WebView APK",
            )
        }
    } else {
        Timber.w("POST_WEB_MESSAGE is not supported")
    }
}


fun Uri.buildAllowedOrigins(includeSubdomains: Boolean = true): Set<String> =
    Uri.Builder()
        .scheme(scheme ?: "https")
        .authority(authority)
        .build()
        .toString()
        .let { uri ->
            if (includeSubdomains) {
                Uri.Builder()
                    .scheme(scheme ?: "https")
                    .authority("*.$authority")
                    .build()
                    .toString()
                    .let {
                        setOf(uri, it)
                    }
            } else {
                setOf(uri)
            }
        }

/**
 * Removes the JavaScript listener with the given [jsObjectName], attached via [addWebMessageListener].
 *
 * @param jsObjectName the name of the JS object that was set previously using [addWebMessageListener].
 */
fun WebView.removeWebMessageListener(jsObjectName: String) {
    if (WebViewFeature.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
        if (!FeatureFlags.webMessageListener.isSupportedByWebView()) {
            throw UnsupportedOperationException(
                "This method is not supported by the current version "
                        + "of the framework and the current WebView APK",
            )
        } else {
            WebViewProviders.getProvider(this).boundary.removeWebMessageListener(
                jsObjectName,
            )
        }
    }
}

private fun WebView.checkThread() {
    val looper = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        webViewLooper
    } else {
        try {
            val checkThreadMethod = WebView::class.java.getDeclaredMethod("checkThread")
            checkThreadMethod.isAccessible = true
            checkThreadMethod.invoke(this)
            return
        } catch (e: NoSuchMethodException) {
            throw RuntimeException(e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException(e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException(e)
        }
    }
    if (looper !== Looper.myLooper()) {
        throw RuntimeException(
            "A WebView method was called on thread '"
                    + Thread.currentThread().name
                    + "'. "
                    + "All WebView methods must be called on the same thread. "
                    + "(Expected Looper "
                    + looper
                    + " called on "
                    + Looper.myLooper()
                    + ", FYI main Looper is "
                    + Looper.getMainLooper()
                    + ")",
        )
    }
}

private const val SCHEME_INTENT = "intent"
