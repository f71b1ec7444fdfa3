/*
 * Holds two composable lambdas: one draws the premium badge, and the other collects themeConfig
 * from a Koin-provided ThemeViewModel as state and renders that badge inside PrenlyTheme.
 */
package se.synenia.media.reader.widget.startpage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import org.koin.compose.viewmodel.koinViewModel
import se.synenia.media.reader.ui.ThemeViewModel
import se.synenia.media.reader.ui.theme.PrenlyTheme
import se.synenia.media.reader.ui.view.PremiumBadge

val premiumBadgeContent: @Composable () -> Unit = {
    PremiumBadge()
}

val themedStartPageContent: @Composable () -> Unit = {
    val themeViewModel: ThemeViewModel = koinViewModel()
    val themeConfig by themeViewModel.themeConfig.collectAsState()
    PrenlyTheme(themeConfig, premiumBadgeContent)
}
