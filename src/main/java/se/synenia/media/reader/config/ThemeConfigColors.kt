package se.synenia.media.reader.config

import android.content.Context
import androidx.compose.ui.graphics.Color
import se.synenia.media.reader.R
import se.synenia.prenly.domain.model.color.ThemeConfig

fun String?.topBarColorWithDefault() = ColorStringValueWithDefaultColorResource(this, R.color.topBarColor)

fun String?.topBarTextColorWithDefault() = ColorStringValueWithDefaultColorResource(this, R.color.topBarTextColor)

fun ThemeConfig.podcastPremiumBadgeColorWithDefault() =
    ColorStringValueWithDefaultColorResource(podcastPremiumBadgeColor, R.color.podcastPremiumBadgeColor)

fun ThemeConfig.podcastPremiumBadgeTextColorWithDefault() =
    ColorStringValueWithDefaultColorResource(podcastPremiumBadgeTextColor, R.color.podcastPremiumBadgeTextColor)

/**
 * The status bar takes the colour of the top bar below it.
 */
fun matchingStatusBarColor(topBarColors: ThemeConfig.TopBarColors, context: Context): Color =
    topBarColors.topBarBackgroundColor.topBarColorWithDefault().resolvedComposeColor(context)

@JvmName("matchingStatusBarColorOf")
fun ThemeConfig.TopBarColors.matchingStatusBarColor(context: Context): Color = matchingStatusBarColor(this, context)
