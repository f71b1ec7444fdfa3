package se.synenia.media.reader.replica.screens.state

import org.koin.core.annotation.Scope
import org.koin.core.annotation.Scoped
import org.orbitmvi.orbit.syntax.Syntax
import se.synenia.media.reader.replica.screens.ReplicaViewModel
import se.synenia.prenly.domain.model.Issue
import unnamed.ErrorLogger

@Scope(ReplicaViewModel::class)
@Scoped
internal class DefaultReplicaScreenActionProcessor(
) : ReplicaScreenActionProcessor{

    private fun withFetchedIssue(
        issue: Issue,
        data: ReplicaScreenData.PublicationData,
        state: ReplicaScreenState.Loaded
    ): ReplicaScreenState {
        return state.copy(
            data = state.data.copy(
                publicationsData = state.data.publicationsData + (issue.identifier to data),
            )
        )
    }

    // Fetches the next issue
    private suspend fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.processFetchNextIssue() {
        // Only a loaded screen can fetch; any other state ignores the request.
        val state = loadedStateOrNull ?: return
        // While a next-issue fetch is in flight, repeat requests return early, so only one runs at
        // a time.
        if (state.nextPubLoading) return
        ErrorLogger.v()
        reduceLoadedState { state -> state.copy(nextPubLoading = true) }
        // The loading flag is cleared even when fetching fails
        try {
            processFetchIssue { it.getNextPublicationId() }
        } finally {
            reduceLoadedState { state -> state.copy(nextPubLoading = false) }
        }
    }

    // Fetches the previous issue
    private suspend fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.processFetchPreviousIssue() {
        val state = loadedStateOrNull ?: return
        // Same single-flight guard, tracked separately so both directions can load at once.
        if (state.prevPubLoading) return
        ErrorLogger.v()
        reduceLoadedState { state -> state.copy(prevPubLoading = true) }
        // The loading flag is cleared even when fetching fails
        try {
            processFetchIssue { it.getPreviousPublicationId() }
        } finally {
            reduceLoadedState { state -> state.copy(prevPubLoading = false) }
        }
    }

}
