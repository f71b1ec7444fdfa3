package se.synenia.media.reader.titlemanager

import se.synenia.media.reader.pushmessages.settings.AppNotificationSettingsManager
import se.synenia.media.reader.titlemanager.api.TitleApi
import se.synenia.media.reader.titlemanager.storage.TitleStorage

/**
 * Gives the titles and keeps them up to date.
 */
class TitleManager(
    private val titleStorage: TitleStorage,
    private val titleApi: TitleApi,
    private val notificationSettingsManager: AppNotificationSettingsManager,
)
