/*
 * Builds the app's Compose theme from a ThemeConfig and offers a helper that paints the status
 * bar. PrenlyTheme turns the config into a PrenlyColors, rebuilt only when the config changes, and
 * builds a Typography from the resource fonts, rebuilt only when the context changes. It publishes
 * the colors through LocalColors and wraps the content in MaterialTheme.
 * MaterialTheme.prenlyColors reads that local, so it works only below a PrenlyTheme.
 * UpdateStatusBarColor runs on its own and changes the hosting Activity's window.
 */
package se.synenia.media.reader.ui.theme

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat
import se.synenia.media.reader.config.podcastPremiumBadgeColorWithDefault
import se.synenia.media.reader.config.podcastPremiumBadgeTextColorWithDefault
import se.synenia.media.reader.config.topBarColorWithDefault
import se.synenia.media.reader.config.topBarTextColorWithDefault
import se.synenia.prenly.domain.model.color.ThemeConfig
import unnamed.toColor

/**
 * A static local recomposes the whole subtree when its value changes. Its default throws, so a
 * read outside PrenlyTheme fails at once instead of using made-up colors.
 */
private val LocalColors = staticCompositionLocalOf<PrenlyColors> {
    error("CompositionLocal LocalColors not present")
}

@androidx.compose.runtime.Composable
fun PrenlyTheme(
    config: ThemeConfig = ThemeConfig(),
    content: @Composable () -> Unit
) {
    val context = LocalContext.current

    // Keyed only on config, so a different context with the same config keeps the colors resolved
    // with the first context.
    val colors = remember(config) {
        buildLightColorScheme(context, config)
    }

    // Font XML parsing and fallback run again only when the context instance changes, not on every
    // recomposition.
    val typography = remember(context) {
        val defaultFontFamily = buildDefaultFontFamily(context)
        buildTypography(defaultFontFamily)
    }

    CompositionLocalProvider(LocalColors provides colors) {
        MaterialTheme(
            colorScheme = colors.material,
            typography = typography,
            content = content
        )
    }
}

/**
 * Sets the system status bar color and picks dark or light status bar icons
 * depending on the luminance of the color.
 */
@Composable
fun UpdateStatusBarColor(statusBarColor: Color) {
    // When the current context is not an Activity, there is no window to change and the function
    // returns without starting the effect.
    val activity = LocalContext.current as? Activity
    val window = activity?.window ?: return
    val view = LocalView.current

    // Reruns only when the color changes. For example, white has luminance 1.0, which is above
    // 0.5, so dark icons are used; black has luminance 0, so light icons are used.
    LaunchedEffect(statusBarColor) {
        val isLightColor = statusBarColor.luminance() > 0.5f

        // The window must draw system bar backgrounds and must not be translucent, or the
        // statusBarColor assignment has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = statusBarColor.toArgb()

        // A light bar needs dark icons to stay readable.
        WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars = isLightColor
    }
}

val MaterialTheme.prenlyColors: PrenlyColors
    @Composable
    get() = LocalColors.current

private fun buildLightColorScheme(context: Context, themeConfig: ThemeConfig): PrenlyColors {
    val topBarBackgroundColor = Color(
        themeConfig.topBarColors.topBarBackgroundColor.topBarColorWithDefault().resolveColor(context)
    )
    val topBarTextColor = Color(
        themeConfig.topBarColors.topBarTextColor.topBarTextColorWithDefault().resolveColor(context)
    )
    // Button colors stay null when toColor yields null; unlike the top bar and badge colors, they
    // get no default here.
    val buttonBackgroundColor = themeConfig.buttonColors.backgroundColor.toColor()?.let { Color(it) }
    val buttonTextColor = themeConfig.buttonColors.textColor.toColor()?.let { Color(it) }
    val podcastPremiumBadgeColor = themeConfig.podcastPremiumBadgeColorWithDefault().resolvedComposeColor(context)
    val podcastPremiumBadgeTextColor =
        themeConfig.podcastPremiumBadgeTextColorWithDefault().resolvedComposeColor(context)

    // Independent of the config: only primary, secondary and tertiary are set, and every other
    // role keeps the lightColorScheme default.
    val material = lightColorScheme(
        primary = Color(0xFF2376D8),
        secondary = Color(0xFF0D9184),
        tertiary = Color(0xFF648FDF),
    )

    // Arguments are positional, so their order must match the PrenlyColors constructor; the four
    // gray and black values are fixed and not configurable.
    return PrenlyColors(
        topBarBackgroundColor,
        topBarTextColor,
        buttonBackgroundColor,
        buttonTextColor,
        podcastPremiumBadgeColor,
        podcastPremiumBadgeTextColor,
        Color(0xFF666666),
        Color(0xFF000000),
        Color(0xFF404040),
        Color(0xFF797979),
        material
    )
}
