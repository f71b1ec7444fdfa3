package se.synenia.media.reader.replica.screens.state

import arrow.core.raise.merge
import arrow.core.raise.nullable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Scope
import org.koin.core.annotation.Scoped
import org.orbitmvi.orbit.syntax.Syntax
import se.synenia.media.reader.replica.screens.ReplicaViewModel
import timber.log.Timber

/**
 * Koin creates one instance per ReplicaViewModel scope.
 */
@Scoped
@Scope(ReplicaViewModel::class)
class DefaultReplicaScreenActionProcessor(
) : ReplicaScreenActionProcessor {

    private suspend fun process(
        syntax: Syntax<ReplicaScreenState, ReplicaScreenSideEffect>,
        action: ReplicaScreenAction.ShowInterstitialAd,
    ) {
        // A missing loaded state ends the block without any state change
        nullable {
            val loadedState = getLoadedStateOrNull(syntax)
            ensureNotNull(loadedState)

            // Navigation runs on the IO dispatcher; the resulting item is then used back on the
            // caller's context to compute and store positions.
            withContext(Dispatchers.IO) {
                navigatePageItem(
                    targetFlowMode = ReplicaScreenMode.FLOW,
                    loadedState = loadedState,
                    action = action,
                )
            }.let { item ->
                val positionData =
                    getPositionDataForItemInPageMode(
                        state = loadedState,
                        pageModeItem = item,
                    )

                // The position data comes from the loaded-state snapshot taken before the IO call.
                reduceLoadedState(syntax) {
                    copy(positionsByMode = positionData)
                }
            }
        }
    }

    private suspend fun process(
        syntax: Syntax<ReplicaScreenState, ReplicaScreenSideEffect>,
        action: ReplicaScreenAction.ShowReplicaIssue,
    ) {
        // Raising Unit ends the block without any state change
        merge {
            val state = getLoadedStateOrNull(syntax) ?: raise(Unit)
            Timber.v("processAction: $action")
            // An unknown publication identifier also ends the block silently, after the action has
            // already been logged.
            val publicationData =
                state.getPublicationData(action.publicationIdentifier) ?: raise(Unit)
            reduceLoadedState(syntax) {
                updateLoadedWithPublication(this@DefaultReplicaScreenActionProcessor, state, publicationData, this)
            }
        }
    }

}
