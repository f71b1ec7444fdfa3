package se.synenia.media.reader.screens.startpage

import androidx.lifecycle.ViewModel

/**
 * The state of the home page.
 */
class HomePageViewModel(
    private val dependency1: Any,
    private val dependency2: Any,
) : ViewModel()
