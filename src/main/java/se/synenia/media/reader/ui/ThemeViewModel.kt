package se.synenia.media.reader.ui

import androidx.lifecycle.ViewModel

/**
 * The app's theme as the screens show it.
 */
class ThemeViewModel(private val dependency: Any) : ViewModel()
