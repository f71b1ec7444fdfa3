package se.synenia.media.reader.issuemanager

import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.IssueInfo

/**
 * Downloads issues and tells their state; one instance for the app. Until downloads come (issue
 * 14), a download fails at once.
 */
class PrenlyIssueManager private constructor() : IssueManager {

    override fun downloadIssue(identifier: IssueIdentifier, callback: IssueManager.DownloadIssueCallback) =
        callback.onFail(UnsupportedOperationException("Downloading issues is not there yet"))

    override fun isDownloadingIssue(issueInfo: IssueInfo): Boolean = false

    companion object {
        private val issueManager by lazy { PrenlyIssueManager() }

        @JvmStatic
        fun getInstance(): PrenlyIssueManager = issueManager
    }
}
