package se.synenia.media.reader.ui

import unnamed.ThemeProvider

/**
 * Gives the app's theme.
 */
class PrenlyThemeProvider(private val dependency: Any) : ThemeProvider
