package se.synenia.media.reader.pushmessages

import android.content.Context
import se.synenia.media.reader.pushmessages.settings.AppNotificationSettingsManager
import se.synenia.prenly.domain.deeplinks.DeepLinkParser

/**
 * Hands the push messages of the providers on as notifications.
 */
class PushMessagesDispatcher(
    private val context: Context,
    private val prenlyPushMessagesProvider: PushMessagesProvider,
    private val customPushMessagesProvider: PushMessagesProvider?,
    private val deepLinkParser: DeepLinkParser,
    private val notificationSettingsManager: AppNotificationSettingsManager,
)
