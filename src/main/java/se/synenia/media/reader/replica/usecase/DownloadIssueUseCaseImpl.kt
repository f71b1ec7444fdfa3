/*
 * Turns the callback-based issue download service into a suspending call that returns either the
 * downloaded issue or a typed error. A callback interface whose methods each default to forwarding
 * the event, with the callback itself, to DownloadIssueCallbacks lets the call override just the
 * success and error events.
 */
package se.synenia.media.reader.replica.usecase

import arrow.core.Either
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import se.synenia.media.reader.issuemanager.IssueManager
import se.synenia.media.reader.service.issuedownloadservice.IssueDownloadService
import se.synenia.prenly.domain.model.HttpError
import se.synenia.prenly.domain.model.Issue
import se.synenia.prenly.domain.model.IssueIdentifier

/**
 * Downloads an issue for the replica screen through the IssueDownloadService.
 */
class DownloadIssueUseCaseImpl(private val issueManager: IssueManager) : DownloadIssueUseCase {

    /**
     * A callback that hears only what it overrides.
     */
    interface IssueDownloadServiceSimpleCallback : IssueDownloadService.Callback {
        override fun onStarted() = DownloadIssueCallbacks.notifyStarted(this)
        override fun onCancelled() = DownloadIssueCallbacks.notifyCancelled(this)
        override fun onProgress(downloadedBytes: Long, remainingBytes: Long) =
            DownloadIssueCallbacks.notifyProgress(this, downloadedBytes, remainingBytes)
        override fun onFinished() = DownloadIssueCallbacks.notifyFinished(this)
        override fun onIssuesDownloaded(contextIssueIdentifiers: Array<IssueIdentifier>) =
            DownloadIssueCallbacks.notifyIssuesDownloaded(this, contextIssueIdentifiers)
        override fun onError(throwable: Throwable) = DownloadIssueCallbacks.notifyError(this, throwable)
        override fun onIssueDownloaded(contextIssueIdentifier: IssueIdentifier, contextIssue: Issue, downloaded: Int, skipped: Int, total: Int) =
            DownloadIssueCallbacks.notifyIssueDownloaded(this, contextIssueIdentifier, contextIssue, downloaded, skipped, total)
    }

    /**
     * A failure to reach the backend is NoNetworkConnection; a refusal or a broken issue is Fail.
     */
    override suspend fun invoke(issueId: IssueIdentifier, contextIssueId: IssueIdentifier): Either<DownloadIssueUseCase.Error, Issue> =
        suspendCancellableCoroutine { continuation ->
            IssueDownloadService.forIssue(issueId).download(contextIssueId, object : IssueDownloadServiceSimpleCallback {
                override fun onIssueDownloaded(contextIssueIdentifier: IssueIdentifier, contextIssue: Issue, downloaded: Int, skipped: Int, total: Int) {
                    // Resumes with the issue the service hands back as contextIssue; the isActive
                    // check keeps a later callback from resuming the continuation a second time,
                    // which would throw once it has already been resumed.
                    if (continuation.isActive) continuation.resume(Either.Right(contextIssue))
                }

                override fun onError(throwable: Throwable) {
                    // Only a NoConnection HTTP error maps to NoNetworkConnection; any other
                    // throwable becomes Fail. Events other than these two leave the call
                    // suspended.
                    val error = if (throwable is HttpError.NoConnection) DownloadIssueUseCase.Error.NoNetworkConnection else DownloadIssueUseCase.Error.Fail
                    if (continuation.isActive) continuation.resume(Either.Left(error))
                }
            })
        }
}
