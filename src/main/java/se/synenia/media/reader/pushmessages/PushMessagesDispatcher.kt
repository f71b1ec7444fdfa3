package se.synenia.media.reader.pushmessages

import android.content.Context
import android.net.Uri
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import se.synenia.media.reader.net.DownloadFromPushWorker
import se.synenia.media.reader.pushmessages.settings.AppNotificationSettingsManager
import se.synenia.prenly.domain.deeplinks.DeepLinkParser

/**
 * Hands the push messages of the providers on: one with a title as a notification, which opens
 * the link it carries when the app can read it; one with only data (title_id, issue_id) to
 * DownloadFromPushWorker, which downloads that issue.
 */
class PushMessagesDispatcher(
    private val context: Context,
    private val prenlyPushMessagesProvider: PushMessagesProvider,
    private val customPushMessagesProvider: PushMessagesProvider?,
    private val deepLinkParser: DeepLinkParser,
    private val notificationSettingsManager: AppNotificationSettingsManager,
) {
    init {
        listOfNotNull(prenlyPushMessagesProvider, customPushMessagesProvider).forEach { it.messages.subscribe(::dispatch) }
    }

    private fun dispatch(data: Map<String, String>) {
        val title = data["title"]
        if (title == null) {
            val input = workDataOf(DownloadFromPushWorker.KEY_TITLE_ID to data["title_id"]?.toIntOrNull(), DownloadFromPushWorker.KEY_ISSUE_ID to data["issue_id"])
            WorkManager.getInstance(context).enqueue(OneTimeWorkRequestBuilder<DownloadFromPushWorker>().setInputData(input).build())
            return
        }
        NotificationUtils.createNotificationsChannelIfNecessary(context)
        val link = data["link"]?.let(Uri::parse)?.takeIf { deepLinkParser.parse(it) != null }
        NotificationUtils.showPushNotification(context, PushMessageMetadata(data["uid"].orEmpty(), data["sent_at"].orEmpty(), title, data["body"]), link)
    }
}
