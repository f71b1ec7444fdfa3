package se.synenia.media.reader.replica.screens

import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.Media

/**
 * A medium attached to a publication, such as the cover of an inserted issue.
 */
data class ReplicaAttachmentItem(
    override val publicationId: IssueIdentifier,
    val attachment: Media,
) : ReplicaItem {
    override val id: Long get() = -1L - attachment.id.hashCode().toLong().and(0xffffffffL)
    override val pageNumbers: List<Int> get() = emptyList()
}
