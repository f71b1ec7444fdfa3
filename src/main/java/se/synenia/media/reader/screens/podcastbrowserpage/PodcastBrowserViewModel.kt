package se.synenia.media.reader.screens.podcastbrowserpage

import androidx.lifecycle.ViewModel

/**
 * The state of the podcast browser.
 */
class PodcastBrowserViewModel(private val dependency: Any) : ViewModel()
