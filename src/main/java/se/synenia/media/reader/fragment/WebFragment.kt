package se.synenia.media.reader.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import se.synenia.media.reader.R
import se.synenia.media.reader.databinding.FragmentWebBinding
import se.synenia.media.reader.screens.startpage.model.TabPage
import se.synenia.media.reader.web.InterceptWebChromeClient
import se.synenia.media.reader.web.JavascriptBridge
import se.synenia.media.reader.web.handleIntentUri

/**
 * A custom web tab: the configured page, with its extra HTTP headers, in a web view; with the
 * browser's back and forward buttons and the JavaScript bridge where the tab's settings ask for them.
 */
class WebFragment : Fragment(), JavascriptBridge.NavigationController {

    private var binding: FragmentWebBinding? = null

    private var bridge: JavascriptBridge? = null

    @Suppress("UNCHECKED_CAST")
    private val extraHttpHeaders get() = requireArguments().getSerializable(HEADERS) as Map<String, String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentWebBinding.inflate(inflater, container, false).also { binding = it }.apply {
            applyBinding(this@WebFragment, this)
            if (savedInstanceState == null) webView.loadUrl(requireArguments().getString(URL)!!, extraHttpHeaders)
        }.root

    override fun onDestroyView() {
        bridge?.detach()
        bridge = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Goes back a page, if the page history has one.
     */
    fun goBack(): Boolean = binding?.webView?.takeIf { it.canGoBack() }?.goBack() != null

    fun loadUrl(url: String) {
        binding?.webView?.loadUrl(url, extraHttpHeaders) ?: requireArguments().putString(URL, url)
    }

    companion object {
        private const val URL = "url"
        private const val HEADERS = "extra_http_headers"
        private const val NAVIGATOR = "show_browser_navigator"
        private const val JS_BRIDGE = "enable_js_bridge"

        fun newInstance(properties: TabPage.CustomTabProperties) = WebFragment().apply {
            arguments = bundleOf(
                URL to properties.url, HEADERS to HashMap(properties.extraHttpHeaders),
                NAVIGATOR to properties.showBrowserNavigator, JS_BRIDGE to properties.enableJsBridge,
            )
        }

        /**
         * Sets the web view up: JavaScript, `intent://` links, new windows, the navigator and the bridge.
         */
        @SuppressLint("SetJavaScriptEnabled")
        @JvmStatic
        fun applyBinding(fragment: WebFragment, binding: FragmentWebBinding) = with(binding) {
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) =
                    view.handleIntentUri(request.url)
            }
            webView.webChromeClient = InterceptWebChromeClient(fragment.requireContext())
            browserNavigator.isVisible = fragment.requireArguments().getBoolean(NAVIGATOR)
            listOf(navigateBack, navigateForward).forEach { button ->
                button.setOnClickListener { handleClick(fragment, it) }
            }
            if (fragment.requireArguments().getBoolean(JS_BRIDGE)) {
                fragment.bridge = fragment.get<JavascriptBridge> {
                    parametersOf(fragment.requireArguments().getString(URL)!!, webView, fragment)
                }.apply { attach(fragment.viewLifecycleOwner) }
            }
        }

        /**
         * A click on the navigator: back or forward through the page history.
         */
        @JvmStatic
        fun handleClick(fragment: WebFragment, view: View) {
            val webView = fragment.binding?.webView ?: return
            when (view.id) {
                R.id.navigate_back -> if (webView.canGoBack()) webView.goBack()
                R.id.navigate_forward -> if (webView.canGoForward()) webView.goForward()
            }
        }
    }
}
