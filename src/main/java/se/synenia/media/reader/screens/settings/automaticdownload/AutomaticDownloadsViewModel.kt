package se.synenia.media.reader.screens.settings.automaticdownload

import androidx.lifecycle.ViewModel

/**
 * The state of the automatic downloads setting.
 */
class AutomaticDownloadsViewModel(private val dependency: Any) : ViewModel()
