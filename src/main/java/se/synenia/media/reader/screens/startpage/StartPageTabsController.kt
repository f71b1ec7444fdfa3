/*
 * Builds one equally wide TextView per tab page in the tab bar and tracks which position is
 * selected. Clicks report the tab's id, sending it to onTabReselected when its position is already
 * selected, and to onTabSelected otherwise. checkMenuItem recolours every tab and is what moves
 * the selection; setupTabBar must run first so the colours are resolved.
 */
package se.synenia.media.reader.screens.startpage

import android.app.Activity
import android.content.res.ColorStateList
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import se.synenia.media.reader.R

/**
 * Fills the tab bar with the start page's tabs, icon above name, and reports taps on them by tab
 * id: a tap on the selected tab as a reselection.
 */
class StartPageTabsController(
    private val activity: Activity,
    private val tabBar: LinearLayout,
    private val onTabSelected: (String) -> Unit,
    private val onTabReselected: (String) -> Unit,
) {
    private var selectedColor = 0
    private var textColor = 0
    /**
     * -1 means no position is selected yet, so no tap counts as a reselection before checkMenuItem
     * runs.
     */
    private var selected = -1

    fun setupTabBar(tabPagesModel: StartPageModel.Success.TabPagesModel) {
        selectedColor = tabPagesModel.tabBarSelectedTextColor.resolveColor(activity)
        textColor = ContextCompat.getColor(activity, R.color.tab_bar_text)
        // Rebuilding clears the old tabs, so repeated setups do not stack tabs.
        tabBar.removeAllViews()
        tabPagesModel.tabPages.forEachIndexed { position, tabPage ->
            val tab = TextView(activity).apply {
                text = tabPage.name ?: activity.getString(tabPage.fallbackName)
                gravity = Gravity.CENTER
                isFocusable = true
                setCompoundDrawablesWithIntrinsicBounds(0, tabPage.icon, 0, 0)
                setOnClickListener {
                    val id = tabPage.id.toString()
                    // position is fixed when the tab is built and compared with selected at tap
                    // time. A tap never changes selected itself; the caller must call
                    // checkMenuItem.
                    if (position == selected) onTabReselected(id) else onTabSelected(id)
                }
            }
            // Zero width with weight 1 splits the bar evenly: four tabs each get a quarter.
            tabBar.addView(tab, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        // The first tab starts selected.
        checkMenuItem(0)
    }

    /**
     * Marks the tab at the position as selected, without reporting it.
     */
    fun checkMenuItem(position: Int) {
        selected = position
        for (index in 0 until tabBar.childCount) {
            // The cast relies on setupTabBar adding only TextViews.
            val tab = tabBar.getChildAt(index) as TextView
            val color = if (index == position) selectedColor else textColor
            tab.isSelected = index == position
            tab.setTextColor(color)
            // The icon is tinted with the same colour as the text.
            tab.compoundDrawableTintList = ColorStateList.valueOf(color)
        }
    }
}
