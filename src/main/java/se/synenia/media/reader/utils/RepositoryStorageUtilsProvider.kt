package se.synenia.media.reader.utils

import se.synenia.media.reader.job.DeleteOldIssuesJob
import se.synenia.prenly.domain.model.IssueInfo
import timber.log.Timber

/**
 * Removes what the device stores of an issue.
 */
object RepositoryStorageUtilsProvider {

    /**
     * Deletes the issue's files and download state; reason says why, for the log.
     */
    @JvmStatic
    fun removeIssueStorage(issueInfo: IssueInfo, reason: String) {
        Timber.d("Removing the storage of %s: %s", issueInfo.identifier, reason)
        DeleteOldIssuesJob.deleteIssue(issueInfo)
    }
}
