package se.synenia.media.reader.screens.settings.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import se.synenia.media.reader.pushmessages.settings.AppNotificationSettingsManager
import se.synenia.media.reader.screens.settings.notifications.state.NotificationSettingsAction
import se.synenia.media.reader.screens.settings.notifications.state.NotificationSettingsActionProcessor
import org.koin.core.parameter.ParametersDefinition
import unnamed.DeferredCall

/**
 * The state of the notification settings, as the action processor of this ViewModel's Koin scope
 * keeps it; no choice is made when it starts.
 */
class NotificationSettingsViewModel(notificationSettingsManager: AppNotificationSettingsManager) :
    ViewModel(), KoinScopeComponent {

    override val scope: Scope = createScope(this)

    private val processor: NotificationSettingsActionProcessor = scope.get(parameters = DeferredCall(10, this, emptyMap<Int, Boolean>()) as ParametersDefinition)

    val state get() = processor.state

    val sideEffects get() = processor.sideEffects

    init {
        processor.load()
    }

    fun sendAction(action: NotificationSettingsAction) = processor.sendAction(action)

    override fun onCleared() {
        scope.close()
    }

    companion object {
        /**
         * The processor's parameters: this ViewModel's coroutine scope and the choices it starts from.
         */
        @JvmStatic
        fun applyState(viewModel: NotificationSettingsViewModel, state: Map<Int, Boolean>): ParametersHolder =
            parametersOf(viewModel.viewModelScope, state)
    }
}
