package se.synenia.media.reader.screens.podcastdetails

import androidx.lifecycle.ViewModel

/**
 * The state of a podcast channel page.
 */
class PodcastDetailsViewModel(private val args: PodcastDetailsArgs, private val dependency: Any) : ViewModel()
