/*
 * A single printed page of a publication as a pager item, together with its spread.
 */
package se.synenia.media.reader.replica.screens

import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.ReplicaPage
import se.synenia.prenly.domain.model.ReplicaSpread

data class ReplicaPageItem(
    override val publicationId: IssueIdentifier,
    val page: ReplicaPage,
    val spread: ReplicaSpread,
) : ReplicaAdAnchor {
    override val id: Long get() = page.id
    /**
     * The list holds one number, so pageNumber is this page's number.
     */
    override val pageNumbers: List<Int> get() = listOf(page.pageNumber)
}
