package se.synenia.media.reader.ui

import unnamed.AppConfigProvider
import unnamed.ThemeProvider

/**
 * Gives the app's theme.
 */
class PrenlyThemeProvider(private val appConfigProvider: AppConfigProvider) : ThemeProvider
