package se.synenia.media.reader.job

import java.io.IOException
import java.util.concurrent.CancellationException
import org.joda.time.DateTime
import se.synenia.media.reader.database.IssueInfoCache
import se.synenia.media.reader.event.IssueBundleDownloadFailedEvent
import se.synenia.media.reader.event.IssueUpdatedEvent
import se.synenia.media.reader.issuemanager.IssueManager
import se.synenia.media.reader.service.issuedownloadservice.IssueDownloadService
import se.synenia.media.reader.thread.EventBus
import se.synenia.prenly.domain.model.HttpError
import se.synenia.prenly.domain.model.Issue
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.IssueInfo
import se.synenia.prenly.domain.model.IssueMedia
import se.synenia.prenly.domain.model.Media
import timber.log.Timber

/**
 * Fetches an issue for reading offline: its bundle and its inserts' bundles, then every medium of
 * them (thumbnails and page PDFs) into the issues' folders. Then the issue and its inserts count
 * as downloaded now and available offline, and an IssueUpdatedEvent (ADDED) tells of each. The
 * callback hears of the start, the progress in percent and the end; a refusal (401, 403) is told
 * as access denied before the failure, and posted as IssueDownloadService.reportFailure says. The
 * job stops when IssueDownloadService.cancelJob is called.
 */
class FetchCompleteIssueJob(identifier: IssueIdentifier, private val callback: IssueManager.DownloadIssueCallback) :
    IssueJob(identifier, null, null) {

    override fun onRun(): Boolean = try {
        callback.onDownloadStarted()
        EventBus.getDefault().post(IssueUpdatedEvent(mIssueIdentifier, IssueUpdatedEvent.Action.UPDATED))
        val issues = fetchBundle(mIssueIdentifier).let { issue -> listOf(issue) + issue.insertIssues.orEmpty().map { fetchBundle(it.issueIdentifier) } }
        val media = issues.flatMap { issue ->
            (listOfNotNull(issue.thumbnail) + issue.replicaSpreads.flatMap { it.pages }.flatMap { listOfNotNull(it.pdf, it.thumbnail) })
                .filter { it.canBeDownloaded() }.distinct().map { IssueMedia(issue.identifier, it) }
        }
        media.forEachIndexed { index, (identifier, medium) ->
            if (!DownloadIssueBundleJob.matchesIssue(mIssueIdentifier)) throw CancellationException("$mIssueIdentifier cancelled")
            if (!IssueDownloadService.fetchMedia(identifier, medium)) throw IOException("${medium.id} of $identifier was not fetched")
            callback.onDownloadProgress((index + 1) * 100 / media.size)
        }
        val now = DateTime.now()
        issues.forEach { issue ->
            IssueInfoCache.update(IssueInfo(issue), IssueUpdatedEvent.Action.UPDATED, false)
            IssueInfoCache.getWriter(issue.identifier).setDownloadedDate(now).setTextDownloaded(true).setMediaDownloaded(true)
                .setFailedRequest(false).setAvailableOffline(true).commit()
        }
        DownloadIssueBundleJob.markOffline(mIssueIdentifier, false)
        issues.forEach { EventBus.getDefault().post(IssueUpdatedEvent(it.identifier, IssueUpdatedEvent.Action.ADDED)) }
        callback.onDownloaded(issues.map { it.identifier }.toTypedArray())
        true
    } catch (exception: Exception) {
        DownloadIssueBundleJob.markOffline(mIssueIdentifier, false)
        val error = if (exception is CancellationException) exception
            else IssueDownloadService.reportFailure(mIssueIdentifier, exception, IssueBundleDownloadFailedEvent(mIssueIdentifier)) {
                IssueDownloadService.forIssue(mIssueIdentifier).downloadForOffline(callback)
            }
        if ((error as? HttpError.Status)?.code in ACCESS_REFUSED) callback.onAccessDenied()
        callback.onFail(error)
        false
    }

    private fun fetchBundle(identifier: IssueIdentifier): Issue {
        val job = DownloadIssueBundleJob(identifier)
        job.run()
        return job.issue ?: throw job.error!!
    }

    companion object {
        private val ACCESS_REFUSED = listOf(401, 403)

        @JvmStatic
        fun convertMedia(issueMedia: IssueMedia): Media = issueMedia.media

        @JvmStatic
        fun handleResult(result: Any?) = Timber.d("Fetched %s", result)

        @JvmStatic
        fun handleCompletion(ignored: Void?) = Timber.d("Fetch complete")
    }
}
