package se.synenia.media.reader.activity

/**
 * A row of the article reader's list of articles.
 */
sealed class ArticleListItem {

    /**
     * An article, at its page of the reader.
     */
    data class ArticleListItemArticle(val headline: String, val section: String?, val position: Int) : ArticleListItem()
}
