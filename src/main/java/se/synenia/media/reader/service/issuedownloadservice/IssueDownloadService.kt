package se.synenia.media.reader.service.issuedownloadservice

import se.synenia.media.reader.event.OpenIssueEvent
import se.synenia.media.reader.thread.Dispatch
import se.synenia.media.reader.thread.EventBus
import se.synenia.prenly.domain.model.Issue
import se.synenia.prenly.domain.model.IssueIdentifier

/**
 * Placeholder for fetching issues to read (issues 10 and 14 bring it): opening an issue hands it,
 * as its identifier, to the callback, or else posts an OpenIssueEvent; there is nothing to cancel.
 */
class IssueDownloadService private constructor(private val identifier: IssueIdentifier) {
    private var callback: OpenCallback? = null

    fun with(callback: OpenCallback) = apply { this.callback = callback }

    fun open() = Dispatch.async.main {
        val issue = Issue(identifier.titleId, identifier.issueId)
        callback?.onOpen(identifier, issue, -1, -1, -1)
            ?: EventBus.getDefault().post(OpenIssueEvent(identifier, issue, -1, -1, -1, null))
    }

    fun interface OpenCallback {
        fun onOpen(identifier: IssueIdentifier, issue: Issue, partId: Int, articleId: Int, pageNr: Int)
    }

    companion object {
        @JvmStatic
        fun forIssue(identifier: IssueIdentifier) = IssueDownloadService(identifier)

        @JvmStatic
        fun cancelJob(identifier: IssueIdentifier) = Unit
    }
}
