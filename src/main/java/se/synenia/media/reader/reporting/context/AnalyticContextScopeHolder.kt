/*
 * View model that owns a Koin analytics-context scope and the AnalyticContextProviderManager
 * resolved from it, so the manager lives as long as the view model store entry. The manager is
 * registered as the saved-state provider under one key. It is closed by a callback when the scope
 * closes, and onCleared closes the scope, which triggers that callback.
 */
package se.synenia.media.reader.reporting.context

import org.koin.android.annotation.KoinViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.getScopeId
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.core.scope.ScopeCallback

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import timber.log.Timber

@KoinViewModel
class AnalyticContextScopeHolder(
    savedStateHandle: SavedStateHandle
) : ViewModel(), KoinScopeComponent {

    /**
     * The scope id embeds the holder's own Koin scope id, which keeps each holder's scope
     * separate.
     */
    override val scope: Scope = getKoin().createScope(
        "analytics_context_holder@${this.getScopeId()}",
        createAnalyticsContextScopeQualifier()
    )

    // Restores the manager from the saved state when one was stored before.
    private val manager = this.scope.get<AnalyticContextProviderManager>(
        parameters = { parametersOf(savedStateHandle.get(STATE_CONTEXT_PROVIDER_MANAGER)) }
    )

    init {
        Timber.v("")
        // Closing the scope, as onCleared does, reaches this callback, so the manager is closed
        // whenever the holder's scope ends.
        this.scope.registerCallback(object : ScopeCallback {
            override fun onScopeClose(scope: Scope) {
                manager.close()
            }
        })

        // Registering the manager lets SavedStateHandle call its saveState, and that Bundle is
        // what the manager lookup above receives when it is restored.
        savedStateHandle.setSavedStateProvider(STATE_CONTEXT_PROVIDER_MANAGER, manager)
    }

    override fun onCleared() {
        super.onCleared()
        this.scope.close()
        Timber.v("")
    }

    companion object {

        private const val STATE_CONTEXT_PROVIDER_MANAGER = "context_provider_manager"

        /**
         * A new analytics context scope for the holder, named after the holder's own scope id.
         */
        @JvmStatic
        fun createScope(holder: AnalyticContextScopeHolder): Scope = holder.getKoin().createScope(
            "analytics_context_holder@${holder.getScopeId()}",
            createAnalyticsContextScopeQualifier()
        )
    }
}
