package se.synenia.media.reader.screens.archive

import androidx.lifecycle.ViewModel

/**
 * The state of the archive screen.
 */
class ArchiveViewModel(
    private val dependency1: Any,
    private val dependency2: Any,
    private val dependency3: Any,
    private val dependency4: Any,
) : ViewModel()
