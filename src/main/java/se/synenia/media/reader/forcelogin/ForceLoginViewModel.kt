package se.synenia.media.reader.forcelogin

import androidx.lifecycle.ViewModel

/**
 * The state of the forced login screen.
 */
class ForceLoginViewModel(private val dependency1: Any, private val dependency2: Any) : ViewModel()
