package se.synenia.media.reader.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.ThemeProvider
import se.synenia.prenly.domain.model.color.ThemeConfig

/**
 * The app's theme as the screens show it.
 */
class ThemeViewModel(private val themeProvider: ThemeProvider) : ViewModel() {

    val themeConfig: StateFlow<ThemeConfig> = MutableStateFlow(ThemeConfig())
}
