package se.synenia.media.reader.database

import se.synenia.prenly.domain.model.IssueInfo

/**
 * The issues a start page part shows: the known issues of its titles, newest first.
 */
open class IssueComponentDataSource(private val titleIds: List<Int>) {

    fun getTitleIds(): List<Int> = titleIds

    fun getIssues(limit: Int): List<IssueInfo> =
        titleIds.flatMap { IssueInfoCache.getIssueListCopy(it) }.sortedByDescending { it.publicationDate }.take(limit)
}
