package se.synenia.media.reader.screens.startpage

import androidx.lifecycle.ViewModel

/**
 * The state of the start page.
 */
class StartPageViewModel(
    private val dependency1: Any,
    private val dependency2: Any,
    private val dependency3: Any,
    private val dependency4: Any,
    private val dependency5: Any,
    private val dependency6: Any,
    private val dependency7: Any,
    private val dependency8: Any,
) : ViewModel()
