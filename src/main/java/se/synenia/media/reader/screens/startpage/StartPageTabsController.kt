package se.synenia.media.reader.screens.startpage

import android.app.Activity
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import se.synenia.media.reader.R

/**
 * Fills the tab bar with the start page's tabs and reports taps on them by tab id.
 */
class StartPageTabsController(
    private val activity: Activity,
    private val tabBar: TabLayout,
    private val onTabSelected: (String) -> Unit,
    private val onTabReselected: (String) -> Unit,
) {
    fun setupTabBar(tabPagesModel: StartPageModel.Success.TabPagesModel) {
        val selectedColor = tabPagesModel.tabBarSelectedTextColor.resolveColor(activity)
        val textColor = ContextCompat.getColor(activity, R.color.tab_bar_text)
        tabBar.removeAllTabs()
        tabBar.tabMode = if (tabPagesModel.tabPages.size > MAX_FIXED_TABS) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
        tabBar.setTabTextColors(textColor, selectedColor)
        tabBar.setSelectedTabIndicatorColor(selectedColor)
        tabBar.tabIconTint = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
            intArrayOf(selectedColor, textColor),
        )
        tabPagesModel.tabPages.forEach { tabPage ->
            tabBar.addTab(
                tabBar.newTab().setIcon(tabPage.icon).setTag(tabPage.id.toString())
                    .setText(tabPage.name ?: activity.getString(tabPage.fallbackName)),
            )
        }
        tabBar.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = onTabSelected(tab.tag as String)

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = onTabReselected(tab.tag as String)
        })
    }

    /**
     * Marks the tab at the position as selected, without reporting it.
     */
    fun checkMenuItem(position: Int) {
        val tab = tabBar.getTabAt(position) ?: return
        if (!tab.isSelected) tabBar.selectTab(tab, true)
    }

    private companion object {
        const val MAX_FIXED_TABS = 5
    }
}
