package se.synenia.media.reader.replica

import se.synenia.media.reader.database.IssueInfoCache
import se.synenia.media.reader.event.IssueUpdatedEvent
import se.synenia.prenly.domain.model.InsertIssue
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.IssueInfo

/**
 * The inserts (attachments) of a replica issue.
 */
object ReplicaAttachmentsView {

    /**
     * Lists the insert under the stored info of the issue that holds it, unless it is listed already.
     */
    @JvmStatic
    fun attachIssue(contextIssueId: IssueIdentifier, insert: InsertIssue) {
        val info = IssueInfoCache[contextIssueId] ?: return
        val inserts = info.insertIssues.orEmpty()
        if (inserts.any { it.identifier == insert.issueIdentifier }) return
        val attached = IssueInfo(info.identifier, info.name, info.thumbnail, info.publicationDate,
            inserts + IssueInfo(insert.issueIdentifier, "", insert.thumbnail, null, null))
        IssueInfoCache.update(attached.withStateOf(info), IssueUpdatedEvent.Action.UPDATED, true)
    }
}
