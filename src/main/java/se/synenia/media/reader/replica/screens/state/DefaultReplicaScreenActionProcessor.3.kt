package se.synenia.media.reader.replica.screens.state

import java.util.EnumMap
import kotlin.coroutines.coroutineContext
import org.koin.core.annotation.Scope
import org.koin.core.annotation.Scoped
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax
import se.synenia.media.reader.replica.screens.ReplicaViewModel
import se.synenia.media.reader.replica.usecase.DownloadIssueUseCase
import se.synenia.prenly.domain.model.Issue
import se.synenia.prenly.domain.model.IssueIdentifier
import unnamed.AppLog
import unnamed.CoroutineChecks
import unnamed.FailureOutcome
import unnamed.FatalErrors
import unnamed.NullableRaiseScope
import unnamed.RaiseCancellation
import unnamed.RaiseOutcomes
import unnamed.RaiseScope
import unnamed.ReplicaSource
import unnamed.SuccessOutcome

@Scope(ReplicaViewModel::class)
@Scoped
class DefaultReplicaScreenActionProcessor(
    private val downloadIssue: DownloadIssueUseCase
) : ReplicaScreenActionProcessor {

    private fun withFirstPagePosition(
        loaded: ReplicaScreenState.Loaded,
        data: ReplicaScreenData.PublicationData,
        state: ReplicaScreenState.Loaded
    ): ReplicaScreenState {
        return state.copy(
            positionData = getPositionDataForItemInPageMode(loaded, data.items(ReplicaScreenMode.Page).first())
        )
    }

    private fun withPositionData(
        positionData: Map<ReplicaScreenMode, ReplicaScreenPositionData>,
        state: ReplicaScreenState.Loaded
    ): ReplicaScreenState {
        return state.copy(positionData = positionData)
    }

    private fun withPublications(
        publications: Map<IssueIdentifier, ReplicaScreenData.PublicationData>,
        state: ReplicaScreenState.Loaded
    ): ReplicaScreenState {
        return state.copy(data = state.data.copy(publications = publications))
    }

    private fun IntentContext<ReplicaScreenState>.initialLoadedState(
        init: ReplicaScreenAction.Init,
        source: ReplicaSource,
        data: ReplicaScreenData,
        positionData: Map<ReplicaScreenMode, ReplicaScreenPositionData>,
        selectedIndex: Int?,
        continuousMode: Boolean
    ): ReplicaScreenState {
        return initLoadedState(
            source,
            data,
            positionData,
            selectedIndex,
            init.searchBoxes,
            continuousMode,
            init.initArticleId != null || init.initSpreadId != null || init.initPageNumber != null
        )
    }

    // Places every mode at the last item of that mode.
    private fun withPositionsAtLastItem(state: ReplicaScreenState.Loaded): ReplicaScreenState {
        AppLog.v()
        val positionData = EnumMap<ReplicaScreenMode, ReplicaScreenPositionData>(ReplicaScreenMode::class.java)
        for (mode in ReplicaScreenMode.entries) {
            positionData[mode] = ReplicaScreenPositionData(
                ReplicaScreenAdapterPos(state.data.allItems(mode).indices.last)
            )
        }
        return state.copy(positionData = positionData)
    }

    private suspend fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.processFetchIssue(
        publicationIdProvider: suspend (ReplicaScreenState.Loaded) -> IssueIdentifier?
    ) {
        // A missing loaded state or publication id aborts the fetch through the raise scope.
        val raise = RaiseScope()
        try {
            val nullableRaise = NullableRaiseScope(raise)
            val loadedState = loadedStateOrNull
            nullableRaise.bind(loadedState)
            // The earlier bind has already aborted on a null state, so the !! only sees a loaded
            // state; outside continuous mode no issue is fetched.
            if (!loadedState!!.continuousMode) {
                AppLog.v()
                return
            }
            val providedId = publicationIdProvider(loadedState)
            nullableRaise.bind(providedId)
            val issueId = providedId as IssueIdentifier
            // Stops before starting a download if the intent was cancelled while the id was being
            // provided.
            CoroutineChecks.ensureActive(coroutineContext)
            AppLog.v()
            val result = downloadIssue(issueId, loadedState.data.contextPublicationId)
            if (result is SuccessOutcome) {
                val issue = result.value as Issue
                AppLog.v()
                val publicationData = buildPublicationData(issue)
                // Checked again after the download so a cancelled fetch never writes into the
                // state.
                CoroutineChecks.ensureActive(coroutineContext)
                // Merges into the current state rather than the loadedState snapshot, so changes
                // made during the download are kept; an existing entry with the same identifier is
                // replaced.
                reduceLoadedState { state ->
                    state.copy(
                        data = state.data.copy(
                            publications = state.data.publications + (issue.identifier to publicationData)
                        )
                    )
                }
            }
            if (result is FailureOutcome) {
                process(result.value as DownloadIssueUseCase.Error, issueId)
            }
            // Every exit path completes the raise scope before returning or rethrowing.
            raise.complete()
        } catch (e: RaiseCancellation) {
            raise.complete()
            RaiseOutcomes.raisedOrRethrow(e, raise)
        } catch (e: Throwable) {
            raise.complete()
            // Fatal errors are rethrown first; any other throwable is rethrown too, after
            // completing the scope.
            FatalErrors.rethrowIfFatal(e)
            throw e
        }
    }

}
