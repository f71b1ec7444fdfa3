/*
 * Checks how domain tab pages become start page tab pages: ids follow list order from 0, icons
 * resolve to drawables, a custom icon whose drawable does not exist falls back to its predefined
 * one, an unnamed tab keeps a null name with a string resource chosen by its type, and a tab of
 * UNKNOWN type makes the mapping throw IllegalStateException.
 */
package se.synenia.media.reader.screens.startpage.model

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.synenia.media.reader.R
import se.synenia.media.reader.config.topBarColorWithDefault
import se.synenia.media.reader.config.topBarTextColorWithDefault
import se.synenia.prenly.domain.model.startpage.TabPage as DomainTabPage

@RunWith(RobolectricTestRunner::class)
class TabPageMappingTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Maps with the default top bar colours, got by passing null to the default helpers.
     */
    private fun map(vararg tabs: DomainTabPage) =
        tabs.toList().startPageTabPagesFromDomainModels(context, null.topBarColorWithDefault(), null.topBarTextColorWithDefault())

    /**
     * Builds a domain tab from an icon, an optional name and a type, with null as the fourth
     * argument in every case.
     */
    private fun tab(icon: DomainTabPage.Icon, type: DomainTabPage.TabPageType, name: String? = null) = DomainTabPage(icon, name, type, null)

    @Test
    fun tabsAreNumberedInOrderWithTheirIconsAndFallbackNames() {
        val tabs = map(
            tab(DomainTabPage.Icon.Predefined.HOUSE, DomainTabPage.TabPageType.START, "Front"),
            tab(DomainTabPage.Icon.Custom("ic_tab_gear", DomainTabPage.Icon.Predefined.LIST), DomainTabPage.TabPageType.SETTINGS),
            tab(DomainTabPage.Icon.Custom("no_such_drawable", DomainTabPage.Icon.Predefined.LIST), DomainTabPage.TabPageType.CUSTOM),
        )
        assertEquals(listOf(0, 1, 2), tabs.map { it.id })
        // ic_tab_gear exists, so the custom icon is used; no_such_drawable has no resource, so its
        // LIST fallback gives ic_tab_list.
        assertEquals(listOf(R.drawable.ic_tab_house, R.drawable.ic_tab_gear, R.drawable.ic_tab_list), tabs.map { it.icon })
        assertEquals(listOf("Front", null, null), tabs.map { it.name })
        // The second tab has no name, so its fallback is the settings tab title chosen by its
        // SETTINGS type.
        assertEquals(se.synenia.media.reader.base.R.string.tab_title_settings, tabs[1].fallbackName)
        assertEquals(TabPage.TabPageType.CUSTOM, tabs[2].type)
    }

    @Test
    fun anUnknownTabTypeCannotBeMapped() {
        assertThrows(IllegalStateException::class.java) {
            // A valid START tab comes first, so the failure comes from the UNKNOWN tab and not
            // from an empty list.
            map(tab(DomainTabPage.Icon.Predefined.HOUSE, DomainTabPage.TabPageType.START), tab(DomainTabPage.Icon.Predefined.LINK, DomainTabPage.TabPageType.UNKNOWN))
        }
    }
}
