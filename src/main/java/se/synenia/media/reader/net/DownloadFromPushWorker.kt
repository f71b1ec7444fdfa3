/*
 * Downloads one issue in the background for a push message. doWork reads the ids from the input
 * data and returns early for titles that are not downloaded automatically. It then starts the
 * download through the issue manager and blocks the worker thread on a latch until the callback
 * reports the end. Progress goes into one notification, which is removed once the latch opens, and
 * a recorded failure turns into a failed result.
 */
package se.synenia.media.reader.net

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.CountDownLatch
import se.synenia.media.reader.R
import se.synenia.media.reader.issuemanager.IssueManager
import se.synenia.media.reader.issuemanager.PrenlyIssueManager
import se.synenia.media.reader.pushmessages.NotificationUtils
import se.synenia.media.reader.titlemanager.TitleManager
import se.synenia.prenly.domain.model.IssueIdentifier
import unnamed.AppDrawables
import unnamed.NotificationBuilder

/**
 * Downloads for reading offline the issue a silent push message names (KEY_TITLE_ID,
 * KEY_ISSUE_ID), when its title's new issues are downloaded automatically; a notification shows
 * the progress meanwhile.
 */
class DownloadFromPushWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val issueManager: PrenlyIssueManager,
    private val titleManager: TitleManager,
) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        // Without an issue id there is nothing to download, so the work fails at once; a missing
        // title id reads as -1.
        val issueId = inputData.getString(KEY_ISSUE_ID) ?: return Result.failure()
        val identifier = IssueIdentifier(inputData.getInt(KEY_TITLE_ID, -1), issueId)
        // A title the user has not set to download automatically ends the work as done, with no
        // notification shown.
        if (identifier.titleId !in titleManager.automaticDownloadTitleIds.value) return Result.success()

        val builder = NotificationBuilder(applicationContext, NotificationUtils.DOWNLOAD_CHANNEL_ID)
        builder.notification.icon = AppDrawables.ic_notification
        builder.contentTitle = applicationContext.getString(R.string.notification_download_progress)
        NotificationUtils.showDownloadNotification(applicationContext, builder)
        // The latch holds doWork until onDownloaded or onFail counts it down; onFail sets failure
        // before counting down, so the value is visible after await.
        val done = CountDownLatch(1)
        var failure: Throwable? = null
        issueManager.downloadIssue(identifier, object : IssueManager.DownloadIssueCallback {
            override fun onAccessDenied() {}

            override fun onDownloadStarted() {}

            override fun onDownloaded(issueIdentifiers: Array<IssueIdentifier>) = done.countDown()

            // Each progress update, for example 40, shows the same notification again with the
            // text "40 %".
            override fun onDownloadProgress(progress: Int) {
                builder.contentText = "$progress %"
                NotificationUtils.showDownloadNotification(applicationContext, builder)
            }

            override fun onFail(throwable: Throwable) {
                failure = throwable
                done.countDown()
            }
        })
        done.await()
        NotificationUtils.cancelDownloadNotification(applicationContext)
        return if (failure == null) Result.success() else Result.failure()
    }

    companion object {
        const val KEY_TITLE_ID = "title_id"
        const val KEY_ISSUE_ID = "issue_id"
    }
}
