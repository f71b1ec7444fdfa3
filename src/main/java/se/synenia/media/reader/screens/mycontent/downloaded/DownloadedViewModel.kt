package se.synenia.media.reader.screens.mycontent.downloaded

import androidx.lifecycle.ViewModel

/**
 * The state of the downloaded issues list.
 */
class DownloadedViewModel(
    private val dependency1: Any,
    private val dependency2: Any,
    private val dependency3: Any,
) : ViewModel()
