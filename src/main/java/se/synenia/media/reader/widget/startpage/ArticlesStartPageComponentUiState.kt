/*
 * The three states an articles part can be in: Loading while it fetches, Loaded with the fetched
 * articles, or Error after a failed fetch.
 */
package se.synenia.media.reader.widget.startpage

import se.synenia.prenly.domain.model.startpage.StartPageArticle

/**
 * What an articles part shows.
 */
sealed class ArticlesStartPageComponentUiState {
    data object Loading : ArticlesStartPageComponentUiState()

    data class Loaded(val articles: List<StartPageArticle>) : ArticlesStartPageComponentUiState()

    data object Error : ArticlesStartPageComponentUiState()
}
