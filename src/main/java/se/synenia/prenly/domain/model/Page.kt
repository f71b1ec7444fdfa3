package se.synenia.prenly.domain.model

/**
 * One page of an issue's text reader; an article page shows its article.
 */
data class Page(val article: Article?) {

    fun isArticle(): Boolean = article != null
}
