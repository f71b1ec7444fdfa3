package unnamed

import kotlinx.coroutines.flow.Flow
import se.synenia.prenly.domain.model.color.ThemeConfig

/**
 * Gives the app's theme (Koin: PrenlyThemeProvider).
 */
interface ThemeProvider {
    val themeConfig: Flow<ThemeConfig>
}
