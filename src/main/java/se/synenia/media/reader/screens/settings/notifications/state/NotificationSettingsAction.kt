package se.synenia.media.reader.screens.settings.notifications.state

/**
 * What the user does on the notification settings screen.
 */
sealed class NotificationSettingsAction {
    data object Save : NotificationSettingsAction()

    data class CheckTopic(val index: Int, val isChecked: Boolean) : NotificationSettingsAction()
}
