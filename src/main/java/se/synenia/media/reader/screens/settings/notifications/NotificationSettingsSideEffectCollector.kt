/*
 * Turns side effects collected from a flow into host actions: each Close value calls onExit on the
 * collecting coroutine.
 */
package se.synenia.media.reader.screens.settings.notifications

import kotlinx.coroutines.flow.FlowCollector
import se.synenia.media.reader.screens.settings.notifications.state.NotificationSettingsSideEffect

class NotificationSettingsSideEffectCollector(private val onExit: () -> Unit) :
    FlowCollector<NotificationSettingsSideEffect> {
    override suspend fun emit(value: NotificationSettingsSideEffect) {
        when (value) {
            NotificationSettingsSideEffect.Close -> onExit()
        }
    }

}
