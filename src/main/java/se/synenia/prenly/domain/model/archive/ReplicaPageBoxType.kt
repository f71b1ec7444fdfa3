package se.synenia.prenly.domain.model.archive

/**
 * What a box on a printed page stands for: an article, a link, or a word a search found there.
 */
sealed class ReplicaPageBoxType {

    data class Article(val articleId: Int) : ReplicaPageBoxType()

    data class Url(val url: String, val id: Int) : ReplicaPageBoxType()

    data class SearchHit(val word: String) : ReplicaPageBoxType()
}
