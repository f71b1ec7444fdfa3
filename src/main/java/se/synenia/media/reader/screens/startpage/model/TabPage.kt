/*
 * Turns the domain description of start-page tabs into TabPage values for the start page. The
 * public list extension sends each domain tab through private helpers. One helper resolves the
 * icon to a drawable resource, one picks a string resource for when the tab has no name, one
 * converts the tab type and one copies the custom-tab settings. Every tab gets the same two
 * top-bar colours. Custom icons are looked up through the given Context, so the mapping needs one
 * at hand.
 */
package se.synenia.media.reader.screens.startpage.model

import android.content.Context

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import se.synenia.media.reader.base.R
import se.synenia.media.reader.config.ColorStringValueWithDefaultColorResource

import se.synenia.media.reader.R as ReaderR
import se.synenia.prenly.domain.model.startpage.TabPage as DomainTabPage

import unnamed.AppLogger

/**
 * Each tab's id is its 0-based position in the list, so three domain tabs get the ids 0, 1 and 2.
 * Reordering or filtering the list before the call changes those ids. An empty list gives an empty
 * list. The type conversion throws for UNKNOWN, so one unknown tab makes the whole call throw
 * IllegalStateException; that tab is not skipped.
 */
fun List<DomainTabPage>.startPageTabPagesFromDomainModels(
    content: Context,
    topBarBackgroundColor: ColorStringValueWithDefaultColorResource,
    topBarTextColor: ColorStringValueWithDefaultColorResource,
) = mapIndexed { index, tabPage -> TabPage(
    id = index,
    icon = tabPage.icon.toStartPageModelIcon(content),
    name = tabPage.name,
    fallbackName = tabPage.type.toStartPageFallbackName(),
    type = tabPage.type.typeFromDomainType(),
    customTabProperties = tabPage.customTabProperties.customPropertiesFromDomainCustomProperties(),
    topBarBackgroundColor = topBarBackgroundColor,
    topBarTextColor = topBarTextColor,
)}

/**
 * Gives the string resource that stands in for a missing tab name. This when is an expression over
 * an enum, so it must cover every domain type, and a new domain type stops compiling until it is
 * mapped here.
 */
private fun DomainTabPage.TabPageType.toStartPageFallbackName(): Int {
    return when (this) {
        DomainTabPage.TabPageType.START -> R.string.tab_title_home
        DomainTabPage.TabPageType.ARCHIVE -> R.string.tab_title_archive
        DomainTabPage.TabPageType.MY_CONTENT -> R.string.tab_title_my_content
        DomainTabPage.TabPageType.TITLE_PAGE -> R.string.tab_title_titles_overview
        DomainTabPage.TabPageType.PODCASTS -> R.string.tab_title_podcasts
        DomainTabPage.TabPageType.SETTINGS -> R.string.tab_title_settings
        DomainTabPage.TabPageType.CUSTOM -> R.string.tab_title_custom
        // Unknown tabs get the home title here, although typeFromDomainType rejects the same
        // value.
        DomainTabPage.TabPageType.UNKNOWN -> R.string.tab_title_home
    }
}

/**
 * Predefined icons map straight to bundled drawables, while custom icons are looked up by resource
 * name at run time.
 */
@DrawableRes private fun DomainTabPage.Icon.toStartPageModelIcon(context: Context): Int =
    when (this) {
        DomainTabPage.Icon.Predefined.BOOKMARK -> ReaderR.drawable.ic_tab_bookmark
        DomainTabPage.Icon.Predefined.BUBBLE -> ReaderR.drawable.ic_tab_bubble
        DomainTabPage.Icon.Predefined.CALENDAR -> ReaderR.drawable.ic_tab_calendar
        DomainTabPage.Icon.Predefined.CART -> ReaderR.drawable.ic_tab_cart
        DomainTabPage.Icon.Predefined.CHESS_HORSE -> ReaderR.drawable.ic_tab_chess_horse
        DomainTabPage.Icon.Predefined.CLOCK -> ReaderR.drawable.ic_tab_clock
        DomainTabPage.Icon.Predefined.CONTACT -> ReaderR.drawable.ic_tab_contact
        DomainTabPage.Icon.Predefined.DOWNLOAD -> ReaderR.drawable.ic_tab_download
        DomainTabPage.Icon.Predefined.ENVELOPE -> ReaderR.drawable.ic_tab_envelope
        DomainTabPage.Icon.Predefined.ENVELOPE_NEWS -> ReaderR.drawable.ic_tab_envelope_news
        DomainTabPage.Icon.Predefined.ENVELOPE_OPEN -> ReaderR.drawable.ic_tab_envelope_open
        DomainTabPage.Icon.Predefined.FIRST_NEWS -> ReaderR.drawable.ic_tab_first_news
        DomainTabPage.Icon.Predefined.FOOTBALL -> ReaderR.drawable.ic_tab_football
        DomainTabPage.Icon.Predefined.GALLERY -> ReaderR.drawable.ic_tab_gallery
        DomainTabPage.Icon.Predefined.GEAR -> ReaderR.drawable.ic_tab_gear
        DomainTabPage.Icon.Predefined.GRID -> ReaderR.drawable.ic_tab_grid
        DomainTabPage.Icon.Predefined.HEADPHONES -> ReaderR.drawable.ic_tab_headphones
        // Both heart variants share one drawable, so the outline form is not kept.
        DomainTabPage.Icon.Predefined.HEART, DomainTabPage.Icon.Predefined.HEART_OUTLINE -> ReaderR.drawable.ic_tab_heart
        DomainTabPage.Icon.Predefined.HOUSE -> ReaderR.drawable.ic_tab_house
        DomainTabPage.Icon.Predefined.IMAGES_TEXT -> ReaderR.drawable.ic_tab_images_text
        DomainTabPage.Icon.Predefined.LAPTOP -> ReaderR.drawable.ic_tab_laptop
        DomainTabPage.Icon.Predefined.LINK -> ReaderR.drawable.ic_tab_link
        DomainTabPage.Icon.Predefined.LIST -> ReaderR.drawable.ic_tab_list
        DomainTabPage.Icon.Predefined.MAGNIFIER -> ReaderR.drawable.ic_tab_magnifier
        DomainTabPage.Icon.Predefined.MICROPHONE -> ReaderR.drawable.ic_tab_microphone
        DomainTabPage.Icon.Predefined.NEWS -> ReaderR.drawable.ic_tab_news
        DomainTabPage.Icon.Predefined.NEWSPAPER -> ReaderR.drawable.ic_tab_newspaper
        DomainTabPage.Icon.Predefined.SEARCH -> ReaderR.drawable.ic_tab_search
        DomainTabPage.Icon.Predefined.SUDOKU -> ReaderR.drawable.ic_tab_sudoku
        DomainTabPage.Icon.Predefined.TOOLS -> ReaderR.drawable.ic_tab_tools
        DomainTabPage.Icon.Predefined.USER -> ReaderR.drawable.ic_tab_user
        DomainTabPage.Icon.Predefined.USER_WITH_GEAR -> ReaderR.drawable.ic_tab_user_with_gear
        DomainTabPage.Icon.Predefined.USER_WITH_PAPER -> ReaderR.drawable.ic_tab_user_with_paper
        DomainTabPage.Icon.Predefined.VIDEO -> ReaderR.drawable.ic_tab_video
        DomainTabPage.Icon.Predefined.WEB -> ReaderR.drawable.ic_tab_web
        DomainTabPage.Icon.Predefined.YOUTUBE -> ReaderR.drawable.ic_tab_youtube
        // An unknown predefined icon is shown with the link drawable.
        DomainTabPage.Icon.Predefined.UNKNOWN -> ReaderR.drawable.ic_tab_link
        is DomainTabPage.Icon.Custom -> {
            // getIdentifier returns 0 when no drawable with that name exists in the app's package,
            // and that is the case tested next.
            val id = context.resources.getIdentifier(drawableResName, "drawable", context.packageName)
            if (id != 0) {
                id
            } else {
                AppLogger.logger.error("There is no drawable resource with ID: $drawableResName. Tab icon: ${fallbackIcon}")
                // When the name is missing, the error is logged and the fallback icon goes through
                // this same function. A predefined fallback therefore ends at its bundled
                // drawable.
                fallbackIcon.toStartPageModelIcon(context)
            }
        }
    }

/**
 * Unlike the fallback name, this conversion has no result for UNKNOWN, because the model's enum
 * has no such value.
 */
private fun DomainTabPage.TabPageType.typeFromDomainType(): TabPage.TabPageType =
    when (this) {
        DomainTabPage.TabPageType.START -> TabPage.TabPageType.START
        DomainTabPage.TabPageType.ARCHIVE -> TabPage.TabPageType.ARCHIVE
        DomainTabPage.TabPageType.MY_CONTENT -> TabPage.TabPageType.MY_CONTENT
        DomainTabPage.TabPageType.TITLE_PAGE -> TabPage.TabPageType.TITLE_PAGE
        DomainTabPage.TabPageType.PODCASTS -> TabPage.TabPageType.PODCASTS
        DomainTabPage.TabPageType.SETTINGS -> TabPage.TabPageType.SETTINGS
        DomainTabPage.TabPageType.CUSTOM -> TabPage.TabPageType.CUSTOM
        DomainTabPage.TabPageType.UNKNOWN -> throw IllegalStateException("This model doesn't support unknown tab type")
    }

/**
 * A null input gives null, so the tab carries no custom settings. Otherwise the four fields are
 * copied one to one.
 */
private fun DomainTabPage.CustomTabProperties?.customPropertiesFromDomainCustomProperties(): TabPage.CustomTabProperties? {
    return if (this != null) {
        TabPage.CustomTabProperties(
            url = url,
            showBrowserNavigator = showBrowserNavigator,
            enableJsBridge = enableJsBridge,
            extraHttpHeaders = extraHttpHeaders,
        )
    } else null
}

/**
 * A tab of the start page as the tab bar and the pager show it.
 */
data class TabPage(
    val id: Int,
    @DrawableRes val icon: Int,
    val name: String?,
    @StringRes val fallbackName: Int,
    val type: TabPageType,
    val customTabProperties: CustomTabProperties?,
    val topBarBackgroundColor: ColorStringValueWithDefaultColorResource,
    val topBarTextColor: ColorStringValueWithDefaultColorResource,
) {
    /**
     * Holds the domain types minus UNKNOWN, so a TabPage can never carry an unknown type.
     */
    enum class TabPageType { START, ARCHIVE, MY_CONTENT, TITLE_PAGE, PODCASTS, SETTINGS, CUSTOM }

    /**
     * Holds the values copied from the domain custom-tab settings by
     * customPropertiesFromDomainCustomProperties. It is null on any TabPage whose domain tab had
     * no such settings.
     */
    data class CustomTabProperties(
        val url: String,
        val showBrowserNavigator: Boolean,
        val enableJsBridge: Boolean,
        val extraHttpHeaders: Map<String, String>,
    )
}
