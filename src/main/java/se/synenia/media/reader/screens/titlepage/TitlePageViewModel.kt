package se.synenia.media.reader.screens.titlepage

import androidx.lifecycle.ViewModel

/**
 * The state of a title page.
 */
class TitlePageViewModel(private val dependency: Any, private val titleId: Int) : ViewModel()
