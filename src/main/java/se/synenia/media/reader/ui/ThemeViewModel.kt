package se.synenia.media.reader.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import se.synenia.prenly.domain.model.color.ThemeConfig
import unnamed.ThemeProvider

/**
 * The app's theme as the screens show it: the top bar colours of the app configuration.
 */
class ThemeViewModel(themeProvider: ThemeProvider) : ViewModel() {

    val themeConfig: StateFlow<ThemeConfig> =
        themeProvider.themeConfig.stateIn(viewModelScope, SharingStarted.Eagerly, ThemeConfig())
}
