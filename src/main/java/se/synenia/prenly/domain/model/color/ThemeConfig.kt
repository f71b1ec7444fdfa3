package se.synenia.prenly.domain.model.color

/**
 * The colours the app configuration gives the screens, each a colour string such as "#1A3A5F";
 * null where it gives none.
 */
data class ThemeConfig(
    val topBarColors: TopBarColors = TopBarColors(),
    val buttonColors: ButtonColors = ButtonColors(),
    val podcastPremiumBadgeColor: String? = null,
    val podcastPremiumBadgeTextColor: String? = null,
) {
    data class TopBarColors(val topBarBackgroundColor: String? = null, val topBarTextColor: String? = null)

    data class ButtonColors(val backgroundColor: String? = null, val textColor: String? = null)
}
