package se.synenia.media.reader.screens.settings.notifications.state

import se.synenia.prenly.domain.model.PushRegistrationSettings

/**
 * The notification settings screen: loading, or the topics offered and whether notifications are on.
 */
sealed class NotificationSettingsState {
    data object Loading : NotificationSettingsState()

    data class Loaded(val topics: List<PushRegistrationSettings.Topic>, val notificationsEnabled: Boolean) :
        NotificationSettingsState()
}
