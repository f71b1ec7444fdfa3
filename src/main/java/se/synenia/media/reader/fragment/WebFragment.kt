package se.synenia.media.reader.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import se.synenia.media.reader.databinding.FragmentWebBinding
import se.synenia.media.reader.screens.startpage.model.TabPage

/**
 * A custom web tab: the configured page, with its extra HTTP headers, in a web view.
 */
class WebFragment : Fragment() {

    private var binding: FragmentWebBinding? = null

    @Suppress("UNCHECKED_CAST")
    private val extraHttpHeaders get() = requireArguments().getSerializable(HEADERS) as Map<String, String>

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentWebBinding.inflate(inflater, container, false).also { binding = it }.apply {
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = WebViewClient()
            if (savedInstanceState == null) webView.loadUrl(requireArguments().getString(URL)!!, extraHttpHeaders)
        }.root

    override fun onDestroyView() {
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

        fun newInstance(properties: TabPage.CustomTabProperties) = WebFragment().apply {
            arguments = bundleOf(URL to properties.url, HEADERS to HashMap(properties.extraHttpHeaders))
        }
    }
}
