/*
 * Feeds the pager one fragment per tab page, chosen by the page's type, and maps tab types, ids
 * and positions onto each other. setTabPages replaces the list and redraws every page. Fragments
 * already created are looked up in the activity's fragment manager by the pager's tag for their
 * position.
 */
package se.synenia.media.reader.screens.startpage.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import se.synenia.media.reader.audio.AudioPlayerHostScrollListener
import se.synenia.media.reader.fragment.WebFragment
import se.synenia.media.reader.screens.archive.ArchiveFragment
import se.synenia.media.reader.screens.mycontent.MyContentFragment
import se.synenia.media.reader.screens.podcastbrowserpage.PodcastBrowserFragment
import se.synenia.media.reader.screens.settings.SettingsFragment
import se.synenia.media.reader.fragment.TopBarFragment
import se.synenia.media.reader.screens.startpage.StartPageFragment
import se.synenia.media.reader.screens.startpage.model.TabPage
import se.synenia.media.reader.screens.titlesoverview.TitlesOverviewFragment

/**
 * The start page's tabs as the pages of its pager, one fragment per tab. Fragments are found by
 * the tag the pager gives them, "f" and the page's item id.
 */
class StartPageAdapter(
    private val activity: FragmentActivity,
    private val scrollListener: AudioPlayerHostScrollListener,
) : FragmentStateAdapter(activity) {

    private var tabPages: List<TabPage> = emptyList()

    fun setTabPages(tabPages: List<TabPage>) {
        this.tabPages = tabPages
        // Every page is treated as changed, since the new list may differ anywhere.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tabPages.size

    override fun createFragment(position: Int): Fragment {
        val tabPage = tabPages[position]
        return when (tabPage.type) {
            TabPage.TabPageType.START -> StartPageFragment()
            TabPage.TabPageType.ARCHIVE -> ArchiveFragment()
            TabPage.TabPageType.MY_CONTENT -> MyContentFragment()
            TabPage.TabPageType.TITLE_PAGE -> TitlesOverviewFragment()
            TabPage.TabPageType.PODCASTS -> PodcastBrowserFragment()
            // A custom tab page must carry customTabProperties, or creating it throws.
            TabPage.TabPageType.CUSTOM -> WebFragment.newInstance(tabPage.customTabProperties!!)
            // Only the settings page gets the top bar parameters and the scroll listener.
            TabPage.TabPageType.SETTINGS -> SettingsFragment.newInstance(
                TopBarFragment.TopBarParameters(tabPage.name, tabPage.fallbackName, tabPage.topBarBackgroundColor, tabPage.topBarTextColor),
            ).also { it.onContentScrolledListener = scrollListener }
        }
    }

    /**
     * Returns -1 when no page has the type; when several do, the first wins.
     */
    fun getPositionFromTabType(type: TabPage.TabPageType): Int = tabPages.indexOfFirst { it.type == type }

    /**
     * Ids are compared as strings, matching the ids StartPageTabsController reports.
     */
    fun getPositionFromId(id: String): Int = tabPages.indexOfFirst { it.id.toString() == id }

    fun isPositionACustomTab(position: Int): Boolean = tabPages.getOrNull(position)?.type == TabPage.TabPageType.CUSTOM

    fun getFragmentTagByPosition(position: Int): String = "f" + getItemId(position)

    /**
     * Gives null for any position outside the list (including -1 from an unknown id) and for a
     * page whose fragment has not been created yet.
     */
    fun getFragmentByPosition(position: Int): Fragment? =
        if (position in tabPages.indices) activity.supportFragmentManager.findFragmentByTag(getFragmentTagByPosition(position)) else null

    fun getFragmentById(id: String): Fragment? = getFragmentByPosition(getPositionFromId(id))

    /**
     * Told how far a tab's content has scrolled.
     */
    interface OnStarPageFragmentContentScrolled {
        // scrollY is the content's vertical offset; viewId identifies the scrolled view.
        fun onScrolled(scrollY: Int, viewId: Int)
    }
}
