package se.synenia.media.reader.screens.mycontent

import androidx.lifecycle.ViewModel

/**
 * The state of the my-content screen.
 */
class MyContentViewModel(private val dependency: Any) : ViewModel()
