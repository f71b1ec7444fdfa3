package se.synenia.media.reader.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import se.synenia.prenly.domain.model.color.ThemeConfig
import unnamed.AppConfigProvider

/**
 * The app's theme as the screens show it: the top bar colours of the app configuration.
 */
class ThemeViewModel(appConfigProvider: AppConfigProvider) : ViewModel() {
    val themeConfig: StateFlow<ThemeConfig> = MutableStateFlow(
        appConfigProvider.appConfiguration.value?.settings.orEmpty().let {
            ThemeConfig(ThemeConfig.TopBarColors(it["top_bar_background_color"] as? String, it["top_bar_text_color"] as? String))
        }
    )
}
