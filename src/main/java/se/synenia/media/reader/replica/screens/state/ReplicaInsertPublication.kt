package se.synenia.media.reader.replica.screens.state

import se.synenia.media.reader.replica.screens.ReplicaPageItem
import se.synenia.media.reader.replica.screens.ReplicaSpreadItem
import se.synenia.prenly.domain.model.IssueIdentifier

/**
 * An issue inserted at a page of another one, with the ids of the media attached there.
 */
data class ReplicaInsertPublication(
    val anchorPageNumber: Int,
    val insertRelation: InsertRelation,
    val identifier: IssueIdentifier,
    val attachmentIds: List<String>,
) {
    /**
     * An inserted issue is read as a publication of its own, so none of its pages stand in the
     * list of the issue it is inserted in.
     */
    fun toPages(): List<ReplicaPageItem> = emptyList()

    fun toSpreads(): List<ReplicaSpreadItem> = emptyList()
}
