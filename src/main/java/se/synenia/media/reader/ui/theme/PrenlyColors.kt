package se.synenia.media.reader.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/**
 * The colours PrenlyTheme gives: the configured ones, the text colours of the podcast screens and
 * the Material scheme. A null button colour leaves the button's own.
 */
class PrenlyColors(
    val topBarColor: Color,
    val topBarTextColor: Color,
    val buttonsBackgroundColor: Color?,
    val buttonsTextColor: Color?,
    val podcastPremiumBadgeColor: Color,
    val podcastPremiumBadgeTextColor: Color,
    val labelColor: Color,
    val titleColor: Color,
    val bodyColor: Color,
    val secondaryLabelColor: Color,
    val material: ColorScheme,
)
