package se.synenia.media.reader.replica.screens.state

import kotlinx.coroutines.ensureActive
import org.koin.core.annotation.Scope
import org.koin.core.annotation.Scoped
import org.orbitmvi.orbit.syntax.Syntax
import se.synenia.media.reader.replica.screens.InterstitialItem
import se.synenia.media.reader.replica.screens.ReplicaAttachmentItem
import se.synenia.media.reader.replica.screens.ReplicaPageItem
import se.synenia.media.reader.replica.screens.ReplicaSpreadItem
import se.synenia.media.reader.replica.screens.ReplicaViewModel
import se.synenia.media.reader.service.issuedownloadservice.IssueDownloadService
import kotlin.coroutines.coroutineContext

/**
 * One instance per ReplicaViewModel scope.
 */
@Scope(ReplicaViewModel::class)
@Scoped
class DefaultReplicaScreenActionProcessor() : ReplicaScreenActionProcessor {

    /**
     * Issue from user clicks previous/next page
     */
    private suspend fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.process(
        action: ReplicaScreenAction.OnPageSelected
    ) {
        val state = loadedStateOrNull ?: return

        val replicaItems = state.replicaItems(action.currentScreenMode)
        // A position outside the current item list is ignored without updating last-read.
        val replicaPageState = replicaItems.getOrNull(action.itemPosition) ?: return
        val adapterPositionData = state.adapterPositionData(action.currentScreenMode)

        /**
         * Always update the data source for reading at what page the user has stopped reading
         */
        updateLastRead(replicaPageState.publicationId)

        /**
         * Fetch next/previous items when close to the ends of the list
         */
        when {
            // Closest to the next items
            action.itemPosition >= replicaItems.size - 3 &&
                    // Last item or fetch next once
                    (action.itemPosition == replicaItems.size - 1 || adapterPositionData.position.value < replicaItems.size - 3) -> {
                invoke(ReplicaScreenAction.FetchNext)
            }
            // Closest to the previous items
            action.itemPosition <= 2 &&
                    // First item or fetch previous once
                    (action.itemPosition == 0 || adapterPositionData.position.value > 2) -> {
                // Mirrors the next-fetch rule: fetches on entering index 2 or below from above 2,
                // and always at index 0.
                invoke(ReplicaScreenAction.FetchPrevious)
            }
        }

        // Stops here if the coroutine was cancelled during a fetch, so no state update, analytics
        // or download reprioritising runs for a stale selection.
        coroutineContext.ensureActive()

        /**
         * Update the screen position data
         */
        reduceLoadedState {
            state
        }

        /**
         * Analytics
         */
        sendAnalyticsPageOrSpreadChangedEvent(loadedStateOrNull ?: return, action.currentScreenMode)

        reduceLoadedState {
            it
        }

        /**
         * re-prioritize spread downloads
         */
        when (val currentReplicaItem = (loadedStateOrNull ?: return).currentReplicaItem(ReplicaScreenMode.Spread)) {
            is ReplicaPageItem -> IssueDownloadService.prioritizeReplicaSpread(
                currentReplicaItem.publicationId,
                currentReplicaItem.spread.id
            )
            is ReplicaSpreadItem -> IssueDownloadService.prioritizeReplicaSpread(
                currentReplicaItem.publicationId,
                currentReplicaItem.spread.id
            )
            is ReplicaAttachmentItem -> {
                // Holds only the checksum of this one attachment.
                val checksums = sequence {
                    yield(currentReplicaItem.attachment)
                }.map { it.checksum }.toList()
                IssueDownloadService.prioritizeIssueMedia(
                    currentReplicaItem.publicationId,
                    checksums
                )
            }
            is InterstitialItem -> {}
        }
    }

    /**
     * Issue ViewHolder state is idle
     */
    private suspend fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.process(
        action: ReplicaScreenAction.OnPageStateIdle,
    ) {
        val state = loadedStateOrNull ?: return

        val adapterPositionData = state.adapterPositionData(action.currentScreenMode)
        // Reduces only when the position has moved since the previous one.
        if (adapterPositionData.position != adapterPositionData.prevPosition) {
            reduceLoadedState {
                state
            }
        }
    }
}
