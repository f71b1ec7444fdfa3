package se.synenia.media.reader.titlemanager

import se.synenia.media.reader.pushmessages.settings.AppNotificationSettingsManager
import se.synenia.media.reader.titlemanager.api.TitleApi
import se.synenia.media.reader.titlemanager.storage.TitleStorage

/**
 * Keeps the title the user chose.
 */
class TitleManager(
    private val titleStorage: TitleStorage,
    private val titleApi: TitleApi,
    private val notificationSettingsManager: AppNotificationSettingsManager,
) {
    fun getUserPreferredTitleId(): Int? = titleStorage.userPreferredTitleId

    fun setUserPreferredTitle(titleId: Int) {
        titleStorage.userPreferredTitleId = titleId
    }
}
