/*
 * The screen reads state and the one-off sideEffects, calls load to start, and then sends each
 * user action through sendAction.
 */
package se.synenia.media.reader.screens.settings.notifications.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Handles the actions of the notification settings.
 */
interface NotificationSettingsActionProcessor {
    val state: StateFlow<NotificationSettingsState>

    val sideEffects: Flow<NotificationSettingsSideEffect>

    fun load()

    fun sendAction(action: NotificationSettingsAction)
}
