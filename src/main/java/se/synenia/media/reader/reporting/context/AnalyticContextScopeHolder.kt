package se.synenia.media.reader.reporting.context

import org.koin.android.annotation.KoinViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.getScopeId
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.core.scope.ScopeCallback

import unnamed.CZ0
import unnamed.cY0
import unnamed.dq1

@KoinViewModel
class AnalyticContextScopeHolder(
    savedStateHandle: CZ0
) : dq1(), KoinScopeComponent {

    /**
     * The holder's own scope id is part of the name, so each holder gets a distinct analytics
     * scope.
     */
    override val scope: Scope = getKoin().createScope(
        "analytics_context_holder@${this.getScopeId()}",
        createAnalyticsContextScopeQualifier()
    )

    // Restores the manager from the saved state when one was stored before.
    private val manager = this.scope.get<AnalyticContextProviderManager>(
        parameters = { parametersOf(savedStateHandle.a(STATE_CONTEXT_PROVIDER_MANAGER)) }
    )

    init {
        cY0.v()
        // Closing the scope is what closes the manager.
        this.scope.registerCallback(object : ScopeCallback {
            override fun onScopeClose(scope: Scope) {
                manager.close()
            }
        })

        savedStateHandle.c(STATE_CONTEXT_PROVIDER_MANAGER, manager)
    }

    /**
     * Closing the scope triggers the callback above, so the manager closes with this view model.
     */
    override fun onCleared() {
        super.onCleared()
        this.scope.close()
        cY0.v()
    }

    companion object {

        private const val STATE_CONTEXT_PROVIDER_MANAGER = "context_provider_manager"
    }
}
