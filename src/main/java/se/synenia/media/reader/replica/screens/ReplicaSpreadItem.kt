/*
 * A spread of a publication as one pager item, showing all its pages; its id is the spread's own
 * id.
 */
package se.synenia.media.reader.replica.screens

import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.ReplicaSpread

data class ReplicaSpreadItem(
    override val publicationId: IssueIdentifier,
    val spread: ReplicaSpread,
) : ReplicaAdAnchor {
    override val id: Long get() = spread.id
    override val pageNumbers: List<Int> get() = spread.pages.map { it.pageNumber }
}
