package se.synenia.media.reader.replica.screens

import se.synenia.prenly.domain.model.IssueIdentifier

/**
 * One page of the replica pager: a page, a spread, an interstitial ad or an attachment.
 */
sealed interface ReplicaItem {
    val publicationId: IssueIdentifier
    val id: Long

    /**
     * The page numbers the item shows.
     */
    val pageNumbers: List<Int>

    val pageNumber: Int get() = pageNumbers.firstOrNull() ?: -1
}
