package se.synenia.media.reader.widget.startpage

import androidx.lifecycle.ViewModel

/**
 * The state of the podcast block of the start page.
 */
class PodcastStartPageViewModel(private val dependency: Any) : ViewModel()
