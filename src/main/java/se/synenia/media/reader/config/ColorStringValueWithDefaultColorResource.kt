/*
 * Pairs a colour string from the app configuration with a fallback colour resource, and resolves
 * the pair to an Android colour int or a Compose Color. The extension functions each pick the
 * fallback resource for one themed element.
 */
package se.synenia.media.reader.config

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import se.synenia.media.reader.R
import se.synenia.prenly.domain.model.color.ThemeConfig
import unnamed.toColor

/**
 * A colour the app configuration gives as a string, with the colour resource that stands in when
 * the string names no colour.
 */
class ColorStringValueWithDefaultColorResource(val value: String?, @ColorRes val defaultColorResource: Int) {
    /**
     * When toColor gives null for the string, for instance when value is null, the colour is read
     * from defaultColorResource in the given context.
     */
    @ColorInt
    fun resolveColor(context: Context): Int = value.toColor() ?: ContextCompat.getColor(context, defaultColorResource)

    /**
     * Wraps the resolved ARGB int in a Compose Color.
     */
    fun resolvedComposeColor(context: Context): Color = Color(resolveColor(context))
}

/**
 * Falls back to the top_bar_background resource; matchingStatusBarColor uses it for the status
 * bar.
 */
fun String?.topBarColorWithDefault() = ColorStringValueWithDefaultColorResource(this, R.color.top_bar_background)

fun String?.topBarTextColorWithDefault() = ColorStringValueWithDefaultColorResource(this, R.color.top_bar_text)

fun String?.tabBarSelectedTextColorWithDefault() = ColorStringValueWithDefaultColorResource(this, R.color.tab_bar_selected_text)

/**
 * Reads podcastPremiumBadgeColor from the theme, falling back to the podcast_premium_badge
 * resource.
 */
fun ThemeConfig.podcastPremiumBadgeColorWithDefault() =
    ColorStringValueWithDefaultColorResource(podcastPremiumBadgeColor, R.color.podcast_premium_badge)

fun ThemeConfig.podcastPremiumBadgeTextColorWithDefault() =
    ColorStringValueWithDefaultColorResource(podcastPremiumBadgeTextColor, R.color.podcast_premium_badge_text)
