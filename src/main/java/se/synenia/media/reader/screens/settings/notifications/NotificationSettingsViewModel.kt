package se.synenia.media.reader.screens.settings.notifications

import androidx.lifecycle.ViewModel

/**
 * The state of the notification settings.
 */
class NotificationSettingsViewModel(private val dependency: Any) : ViewModel()
