package se.synenia.prenly.domain.model.startpage

/**
 * A tab of the start page as the app configuration names it. The start tab holds the parts of its
 * page.
 */
data class TabPage(
    val icon: Icon,
    val name: String?,
    val type: TabPageType,
    val customTabProperties: CustomTabProperties?,
    val parts: List<StartPagePart> = emptyList(),
) {
    enum class TabPageType { START, ARCHIVE, MY_CONTENT, TITLE_PAGE, PODCASTS, SETTINGS, CUSTOM, UNKNOWN }

    sealed interface Icon {
        enum class Predefined : Icon {
            BOOKMARK, BUBBLE, CALENDAR, CART, CHESS_HORSE, CLOCK, CONTACT, DOWNLOAD, ENVELOPE, ENVELOPE_NEWS,
            ENVELOPE_OPEN, FIRST_NEWS, FOOTBALL, GALLERY, GEAR, GRID, HEADPHONES, HEART, HEART_OUTLINE, HOUSE,
            IMAGES_TEXT, LAPTOP, LINK, LIST, MAGNIFIER, MICROPHONE, NEWS, NEWSPAPER, SEARCH, SUDOKU, TOOLS, USER,
            USER_WITH_GEAR, USER_WITH_PAPER, VIDEO, WEB, YOUTUBE, UNKNOWN
        }

        /**
         * An icon the app holds under drawableResName; fallbackIcon shows when it holds none.
         */
        data class Custom(val drawableResName: String, val fallbackIcon: Icon) : Icon
    }

    data class CustomTabProperties(
        val url: String,
        val showBrowserNavigator: Boolean,
        val enableJsBridge: Boolean,
        val extraHttpHeaders: Map<String, String>,
    )
}
