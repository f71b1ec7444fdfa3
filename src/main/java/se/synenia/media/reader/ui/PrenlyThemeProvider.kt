/*
 * Turns each app configuration the provider emits into a ThemeConfig built from its settings map,
 * so the theme follows configuration updates as they arrive.
 */
package se.synenia.media.reader.ui

import kotlinx.coroutines.flow.map
import se.synenia.prenly.domain.model.color.ThemeConfig
import unnamed.AppConfigProvider
import unnamed.ThemeProvider

/**
 * Gives the app's theme: the colours of the app configuration's settings.
 */
class PrenlyThemeProvider(appConfigProvider: AppConfigProvider) : ThemeProvider {

    /**
     * A null configuration, a missing key or a value that is not a String gives null for that
     * colour.
     */
    override val themeConfig = appConfigProvider.appConfiguration.map { configuration ->
        val settings = configuration?.settings.orEmpty()
        // Arguments are positional: the top bar pair, then the button pair, then the premium badge
        // background and badge text.
        ThemeConfig(
            ThemeConfig.TopBarColors(settings["top_bar_background_color"] as? String, settings["top_bar_text_color"] as? String),
            ThemeConfig.ButtonColors(settings["button_background_color"] as? String, settings["button_text_color"] as? String),
            settings["podcast_premium_badge_color"] as? String,
            settings["podcast_premium_badge_text_color"] as? String,
        )
    }
}
