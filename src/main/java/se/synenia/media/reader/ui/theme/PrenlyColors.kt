package se.synenia.media.reader.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/**
 * The app's colours beside Material's: those of the configuration and the app's greys.
 */
class PrenlyColors(
    val topBarColor: Color,
    val topBarTextColor: Color,
    val buttonsBackgroundColor: Color?,
    val buttonsTextColor: Color?,
    val podcastPremiumBadgeColor: Color,
    val podcastPremiumBadgeTextColor: Color,
    val secondaryTextColor: Color,
    val primaryTextColor: Color,
    val darkTextColor: Color,
    val lightTextColor: Color,
    val material: ColorScheme,
)
