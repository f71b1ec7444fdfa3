/*
 * Identifies an article reading for time tracking, keyed by issue identifier and article id, timed
 * by elapsed realtime at creation unless given.
 */
package se.synenia.media.reader.reporting.model

import android.os.SystemClock
import se.synenia.prenly.domain.model.Article
import se.synenia.prenly.domain.model.Issue

/**
 * The reading of an article of a publication.
 */
data class ArticleViewData(
    val publication: Issue,
    val article: Article,
    override val timestampMillis: Long = SystemClock.elapsedRealtime(),
) : TimeTrackingData {
    override val key: String get() = "article@${publication.identifier}:${article.id}"
}
