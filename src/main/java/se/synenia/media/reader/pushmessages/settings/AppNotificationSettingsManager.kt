package se.synenia.media.reader.pushmessages.settings

/**
 * Keeps the user's notification settings.
 */
interface AppNotificationSettingsManager
