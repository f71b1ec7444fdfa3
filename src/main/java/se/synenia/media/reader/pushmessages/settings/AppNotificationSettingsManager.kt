package se.synenia.media.reader.pushmessages.settings

import io.reactivex.rxjava3.core.Observable
import se.synenia.prenly.domain.model.PushRegistrationSettings

/**
 * Keeps the user's notification settings.
 */
interface AppNotificationSettingsManager {
    /**
     * What could not be saved, as it happens.
     */
    val saveErrors: Observable<PrenlyNotificationSettingsManager.SaveType>

    fun areNotificationsEnabled(): Boolean

    /**
     * The topics offered, each with whether it is subscribed to. Blocks; throws when the backend
     * fails.
     */
    fun loadTopics(): List<PushRegistrationSettings.Topic>

    /**
     * Saves in the background which topics are subscribed to, also after the screen is gone.
     */
    fun saveTopics(topics: List<PushRegistrationSettings.Topic>)
}
