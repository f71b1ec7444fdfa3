package se.synenia.media.reader.screens.settings.notifications.state

import kotlinx.coroutines.CoroutineScope

/**
 * Handles the actions of the notification settings.
 */
class DefaultNotificationSettingsActionProcessor(
    private val coroutineScope: CoroutineScope,
    private val initialState: Map<*, *>,
    private val dependency: Any,
) : NotificationSettingsActionProcessor
