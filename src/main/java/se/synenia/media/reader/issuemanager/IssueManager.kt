/*
 * Declares how issues are downloaded and how a running download is recognised, with the callback
 * that a download reports to.
 */
package se.synenia.media.reader.issuemanager

import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.IssueInfo

/**
 * Downloads issues and tells their state.
 */
interface IssueManager {
    /**
     * Returns nothing; the outcome of the download arrives through callback.
     */
    fun downloadIssue(identifier: IssueIdentifier, callback: DownloadIssueCallback)

    fun isDownloadingIssue(issueInfo: IssueInfo): Boolean

    /**
     * Told how a download goes.
     */
    interface DownloadIssueCallback {
        fun onAccessDenied()

        fun onDownloadStarted()

        fun onDownloaded(issueIdentifiers: Array<IssueIdentifier>)

        fun onDownloadProgress(progress: Int)

        fun onFail(throwable: Throwable)
    }
}
