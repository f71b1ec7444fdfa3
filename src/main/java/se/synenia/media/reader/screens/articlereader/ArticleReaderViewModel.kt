package se.synenia.media.reader.screens.articlereader

import androidx.lifecycle.ViewModel

/**
 * The state of the article reader.
 */
class ArticleReaderViewModel(
    private val dependency1: Any,
    private val dependency2: Any,
    private val dependency3: Any,
) : ViewModel()
