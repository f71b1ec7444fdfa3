package se.synenia.media.reader.screens.settings

import androidx.lifecycle.ViewModel

/**
 * The state of the settings screen.
 */
class SettingsViewModel(private val dependency: Any) : ViewModel()
