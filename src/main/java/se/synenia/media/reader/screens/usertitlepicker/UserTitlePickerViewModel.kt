package se.synenia.media.reader.screens.usertitlepicker

import androidx.lifecycle.ViewModel

/**
 * The state of the title picker.
 */
class UserTitlePickerViewModel(private val dependency: Any) : ViewModel()
