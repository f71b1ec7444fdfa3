package se.synenia.media.reader.screens.settings.notifications.state

/**
 * Handles the actions of the notification settings.
 */
interface NotificationSettingsActionProcessor
