package se.synenia.media.reader.fragment

import androidx.fragment.app.Fragment
import se.synenia.media.reader.screens.startpage.model.TabPage

/**
 * Placeholder for a custom web tab (issue 18 brings it).
 */
class WebFragment : Fragment() {
    fun goBack(): Boolean = false

    fun loadUrl(url: String) = Unit

    companion object {
        fun newInstance(properties: TabPage.CustomTabProperties) = WebFragment()
    }
}
