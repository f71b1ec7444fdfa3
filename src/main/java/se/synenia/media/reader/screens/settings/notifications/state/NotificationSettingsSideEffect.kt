package se.synenia.media.reader.screens.settings.notifications.state

/**
 * What the notification settings screen does once.
 */
sealed class NotificationSettingsSideEffect {
    data object Close : NotificationSettingsSideEffect()
}
