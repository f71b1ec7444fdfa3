package se.synenia.media.reader.pushmessages.settings

import android.content.Context
import unnamed.AppConfigProvider

/**
 * Keeps the user's notification settings.
 */
class PrenlyNotificationSettingsManager(
    private val context: Context,
    private val appConfigProvider: AppConfigProvider,
) : AppNotificationSettingsManager
