/*
 * Runs the replica screen's view model, which creates its own Koin scope, registers the injected
 * analytics context provider in it, and then resolves an Orbit container host and an action
 * processor from that scope. On creation, if the container is still in Loading, it dispatches an
 * Init action. That action's issue, spread and page come from saved state first and fall back to
 * the launch params. It then watches Loaded states and writes the current page item's issue id,
 * page number and spread id back into saved state, so a recreated view model resumes at that page.
 * The UI reads state and sideEffect from the container and sends actions through sendAction, and
 * the scope is closed when the view model is cleared.
 */
package se.synenia.media.reader.replica.screens

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.annotation.KoinViewModel
import org.koin.core.annotation.InjectedParam
import org.koin.core.annotation.Scope
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.orbitmvi.orbit.ContainerHost
import se.synenia.media.reader.replica.ReplicaSearchBoxes
import se.synenia.media.reader.replica.screens.state.ReplicaScreenAction
import se.synenia.media.reader.replica.screens.state.ReplicaScreenActionProcessor
import se.synenia.media.reader.replica.screens.state.ReplicaScreenMode
import se.synenia.media.reader.replica.screens.state.ReplicaScreenSideEffect
import se.synenia.media.reader.replica.screens.state.ReplicaScreenState
import se.synenia.media.reader.replica.screens.state.ReplicaSubDestination
import se.synenia.media.reader.reporting.context.AnalyticContextProvider
import se.synenia.prenly.domain.model.IssueIdentifier

@KoinViewModel
@Scope(ReplicaActivity::class)
class ReplicaViewModel(
    savedStateHandle: SavedStateHandle,
    analyticsContextProvider: AnalyticContextProvider,
    @InjectedParam params: Params,
) : ViewModel(), KoinScopeComponent {

    /**
     * Keys into SavedStateHandle: the first-time flag plus the three position values restored on
     * recreation.
     */
    private companion object {
        private const val STATE_FIRST_TIME = "first_time"
        private const val STATE_ISSUE_ID = "issue_id"
        private const val STATE_SPREAD_ID = "spread_id"
        private const val STATE_PAGE_NUMBER = "page_number"
    }

    /**
     * Launch arguments; contextIssueIdentifier is sent as the Init issue, while issueIdentifier is
     * only the fallback for the issue to download when nothing is saved.
     */
    data class Params(
        val contextIssueIdentifier: IssueIdentifier,
        val issueIdentifier: IssueIdentifier,
        val searchBoxes: ReplicaSearchBoxes? = null,
        val spreadId: Long? = null,
        val pageNumber: Int? = null,
        val destination: ReplicaSubDestination? = null,
    )

    /**
     * Must initialize before containerHost and stateProcessor, because property initializers run
     * top to bottom and both are resolved from this scope.
     */
    override val scope: org.koin.core.scope.Scope = createScope(this).apply {
        declare<AnalyticContextProvider>(analyticsContextProvider)
    }
    private val containerHost: ContainerHost<ReplicaScreenState, ReplicaScreenSideEffect> = scope.get()

    private val stateProcessor: ReplicaScreenActionProcessor = scope.get()

    init {
        // Init is sent only while the container is still Loading; a container already holding
        // another state is left untouched.
        if (containerHost.container.stateFlow.value == ReplicaScreenState.Loading) {
            // Missing on first creation, so it reads true; it is stored as false right after the
            // Init, so later recreations pass false.
            val isFirstTime = savedStateHandle[STATE_FIRST_TIME] ?: true

            sendAction(
                ReplicaScreenAction.Init(
                    issueIdentifier = params.contextIssueIdentifier,
                    currentIssueIdentifierToDownload = savedStateHandle[STATE_ISSUE_ID] ?: params.issueIdentifier,
                    searchBoxes = params.searchBoxes,
                    currentSpreadId = savedStateHandle[STATE_SPREAD_ID] ?: params.spreadId,
                    pageNumber = savedStateHandle[STATE_PAGE_NUMBER] ?: params.pageNumber,
                    destination = params.destination,
                    isFirstTime = isFirstTime,
                )
            )
            savedStateHandle[STATE_FIRST_TIME] = false
        }

        // The state getter below only reads containerHost, which is already set. Only page-mode
        // items of type ReplicaPageItem update the saved position; other items are skipped.
        state
            .filterIsInstance<ReplicaScreenState.Loaded>()
            .onEach { state ->
                (state.currentReplicaItem(ReplicaScreenMode.Page) as? ReplicaPageItem)?.let { replicaItem ->
                    savedStateHandle[STATE_ISSUE_ID] = replicaItem.publicationId
                    savedStateHandle[STATE_PAGE_NUMBER] = replicaItem.page.pageNumber
                    savedStateHandle[STATE_SPREAD_ID] = replicaItem.spread.id
                }
            }
            .launchIn(viewModelScope)
    }

    val sideEffect: Flow<ReplicaScreenSideEffect>
        get() = containerHost.container.sideEffectFlow

    val state: StateFlow<ReplicaScreenState>
        get() = containerHost.container.stateFlow

    /**
     * Closing the Koin scope releases the instances created in it for this view model.
     */
    override fun onCleared() {
        super.onCleared()
        scope.close()
    }

    /**
     * Forwards straight to the processor resolved from this scope; init uses the same path for its
     * Init action.
     */
    fun sendAction(action: ReplicaScreenAction) {
        stateProcessor(action)
    }
}
