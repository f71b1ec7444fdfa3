package se.synenia.media.reader.titlemanager

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.java.KoinJavaComponent
import se.synenia.media.reader.database.IssueInfoCache
import se.synenia.media.reader.event.IssueUpdatedEvent
import se.synenia.media.reader.pushmessages.settings.AppNotificationSettingsManager
import se.synenia.media.reader.reporting.Analytics
import se.synenia.media.reader.titlemanager.api.TitleApi
import se.synenia.media.reader.titlemanager.storage.TitleStorage
import se.synenia.prenly.domain.model.IssueInfo
import se.synenia.prenlyapi.api.PrenlyRestApiImpl
import se.synenia.prenlyapi.api.model.toDomain
import se.synenia.prenlyapi.api.model.toIssueInfos
import se.synenia.prenlyapi.api.model.toTO

/**
 * Keeps the title the user chose, the titles marked as favourites and those whose new issues are
 * downloaded automatically (saved with the device's push settings), and asks the backend for a
 * title's latest issues. The calls to the backend block and throw when it fails.
 */
class TitleManager(
    private val titleStorage: TitleStorage,
    private val titleApi: TitleApi,
    private val notificationSettingsManager: AppNotificationSettingsManager,
) {
    private val favorites = MutableStateFlow(titleStorage.favoriteTitleIds)
    private val automaticDownloads = MutableStateFlow(titleStorage.automaticDownloadTitleIds)

    val favoriteTitleIds: StateFlow<Set<Int>> get() = favorites

    val automaticDownloadTitleIds: StateFlow<Set<Int>> get() = automaticDownloads

    fun getUserPreferredTitleId(): Int? = titleStorage.userPreferredTitleId

    fun setUserPreferredTitle(titleId: Int) {
        titleStorage.userPreferredTitleId = titleId
    }

    /**
     * Marks the title as a favourite on the backend, or (false) no longer, then keeps the choice.
     */
    fun setFavorite(titleId: Int, favorite: Boolean) {
        if (favorite) restApi().addFavorites(titleId).blockingFirst() else restApi().removeFavorites(titleId).blockingFirst()
        favorites.value = if (favorite) favorites.value + titleId else favorites.value - titleId
        titleStorage.favoriteTitleIds = favorites.value
        Analytics.sendFavoriteChanged(titleId, favorite)
    }

    /**
     * The latest issues of the title, newest first, kept in the issue cache.
     */
    fun requestLatestIssues(titleId: Int, limit: Int): List<IssueInfo> =
        restApi().requestLatestIssues(titleId, limit).blockingFirst().toIssueInfos().onEach {
            IssueInfoCache.update(it, IssueUpdatedEvent.Action.UPDATED, false)
        }

    /**
     * Reads again which titles the push settings download automatically.
     */
    fun loadAutomaticDownloads() = keepAutomaticDownloads(restApi().requestPushNotificationSettings().blockingFirst().automaticDownloadTitleIds)

    /**
     * Saves with the device's push settings whether new issues of the title are downloaded
     * automatically.
     */
    fun setAutomaticDownload(titleId: Int, enabled: Boolean) {
        val settings = restApi().requestPushNotificationSettings().blockingFirst().toDomain()
        val titleIds = settings.automaticDownloadTitleIds - titleId + listOfNotNull(titleId.takeIf { enabled })
        keepAutomaticDownloads(restApi().requestPutPushNotificationSettings(settings.copy(automaticDownloadTitleIds = titleIds).toTO())
            .blockingFirst().automaticDownloadTitleIds)
    }

    private fun keepAutomaticDownloads(titleIds: List<Int>) {
        automaticDownloads.value = titleIds.toSet()
        titleStorage.automaticDownloadTitleIds = automaticDownloads.value
    }

    private fun restApi(): PrenlyRestApiImpl = KoinJavaComponent.get(PrenlyRestApiImpl::class.java)
}
