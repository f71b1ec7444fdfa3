// Shell: stands in for the staged src/main/java file at this path until that file compiles.
package se.synenia.media.reader.screens.settings

import androidx.fragment.app.Fragment
import se.synenia.media.reader.screens.startpage.adapter.StartPageAdapter

class SettingsFragment : Fragment() {
    var onContentScrolledListener: StartPageAdapter.OnStarPageFragmentContentScrolled? = null

    companion object {
        fun newInstance(topBarParams: TopBarFragment.TopBarParameters) = SettingsFragment()
    }
}
