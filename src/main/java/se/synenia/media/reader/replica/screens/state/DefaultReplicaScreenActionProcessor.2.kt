package se.synenia.media.reader.replica.screens.state

import android.util.SparseIntArray
import java.util.EnumMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Scope
import org.koin.core.annotation.Scoped
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax
import se.synenia.media.reader.replica.ReplicaSearchBoxes
import se.synenia.media.reader.replica.screens.InterstitialItem
import se.synenia.media.reader.replica.screens.ReplicaItem
import se.synenia.media.reader.replica.screens.ReplicaViewModel
import se.synenia.media.reader.replica.screens.SpreadModeItem
import se.synenia.media.reader.replica.screens.state.ReplicaScreenAction.CollapseInterstitialAd
import se.synenia.media.reader.replica.screens.state.ReplicaScreenAction.UpdateArticleId
import se.synenia.media.reader.replica.screens.state.ReplicaScreenState.Loaded
import se.synenia.media.reader.replica.usecase.DownloadIssueUseCase
import se.synenia.media.reader.utils.Preferences
import se.synenia.prenly.domain.advertising.model.InterstitialAd
import se.synenia.prenly.domain.model.InsertIssue
import se.synenia.prenly.domain.model.Issue
import se.synenia.prenly.domain.model.IssuePart
import se.synenia.prenly.domain.model.ReplicaSpread
import unnamed.CrashReporter
import unnamed.ErrorLogger
import unnamed.RaiseCancellation
import unnamed.RaiseScope
import unnamed.Raiser
import unnamed.rethrowIfFatal
import unnamed.rethrowUnlessRaised

@Scoped
@Scope(ReplicaViewModel::class)
internal class DefaultReplicaScreenActionProcessor(
    private val crashlytics: CrashReporter
) : ReplicaScreenActionProcessor {

    /**
     * This returns null whenever the current state is not Loaded.
     */
    private fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.getLoadedStateOrNull() =
        state as? Loaded

    // Keeps the data as it is when the position is unchanged
    private fun ReplicaScreenPositionData.getForPosition(newPosition: ReplicaScreenAdapterPos) =
        if (position == newPosition) this else copy(
            position = newPosition,
            prevPosition = position
        )

    /**
     * Each mode gets its own entry with the item's position in that mode. prevPosition changes
     * only for modes where the position actually moves.
     */
    fun getPositionDataForItemInPageMode(state: Loaded, pageModeItem: ReplicaItem): Map<ReplicaScreenMode, ReplicaScreenPositionData> {
        val updatedPositionDataMap = EnumMap<ReplicaScreenMode, ReplicaScreenPositionData>(
            ReplicaScreenMode::class.java
        )
        ReplicaScreenMode.entries.forEach { screenMode ->
            val positionInAnyMode =
                state.data.getItemAdapterPositionForAnyMode(screenMode, pageModeItem)
            updatedPositionDataMap[screenMode] =
                state.adapterPositionData(screenMode).getForPosition(positionInAnyMode)
        }
        return updatedPositionDataMap
    }

    /**
     * appSharingEnabled defaults to a Preferences read, which happens at each call that omits it.
     */
    private fun Raiser.initLoadedState(
        replicaScreenData: ReplicaScreenData,
        positions: Map<ReplicaScreenMode, ReplicaScreenPositionData>,
        articleId: Int?,
        replicaSearchBoxes: ReplicaSearchBoxes,
        continuousModeEnabled: Boolean,
        forcePageChangedAnalytics: Boolean,
        appSharingEnabled: Boolean = Preferences.isSharingEnabled()
    ): Loaded {
        val loadedState = Loaded(
            data = replicaScreenData,
            adapterPositionDataMap = positions,
            articleId = articleId,
            replicaSearchBoxes = replicaSearchBoxes,
            forcePageChangedAnalytics = forcePageChangedAnalytics,
            appSharingEnabled = appSharingEnabled,
            continuousModeEnabled = continuousModeEnabled
        )
        // Every screen mode must have at least one item. The first empty mode logs all issue
        // descriptions and raises Fail, so no Loaded state is returned.
        ReplicaScreenMode.entries.forEach { mode ->
            with(loadedState.replicaItems(mode)) {
                if (isEmpty()) {
                    val message = replicaScreenData.publicationsData.values.joinToString(
                        "\n",
                        "Replica screen doesn't have any items for the `$mode` screen mode. Issues data:\n"
                    ) { describePublicationData(it) }
                    ErrorLogger.error()
                    crashlytics.log("${this@initLoadedState.javaClass.name}: $message")
                    raise(DownloadIssueUseCase.Error.Fail)
                }
            }
        }
        return loadedState
    }

    private suspend fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.process(
        action: CollapseInterstitialAd
    ) {
        // Raising ends the action without a change; other errors are rethrown
        val raiseScope = RaiseScope()
        try {
            // If the state is not Loaded, raising ends the action here without any state change.
            val loadedStateOrNull = getLoadedStateOrNull() ?: raiseScope.raise(Unit)
            val interstitialItem = InterstitialItem(action.publicationId, action.adSlot)
            // The new data is built on Dispatchers.Default from the state read before the switch.
            // The reducer then replaces publicationsData wholesale, so any publicationsData change
            // made in between is overwritten.
            val newPublicationsData = withContext(Dispatchers.Default) {
                loadedStateOrNull.newPublicationsData(action, interstitialItem)
            }
            reduceLoadedState { state ->
                state.copy(data = state.data.copy(publicationsData = newPublicationsData))
            }
            // The scope is completed on every exit path, whether the action succeeds, raises or
            // fails.
            raiseScope.complete()
        } catch (e: RaiseCancellation) {
            raiseScope.complete()
            rethrowUnlessRaised(e, raiseScope)
        } catch (e: Throwable) {
            raiseScope.complete()
            rethrowIfFatal(e)
            throw e
        }
    }

    private fun Loaded.newPublicationsData(
        action: CollapseInterstitialAd,
        collapsedInterstitial: InterstitialItem
    ) = data.publicationsData.mapValues { (publicationId, publicationData) ->
        if (publicationId == action.publicationId && publicationData.issue.id == action.issueId) {
            // Both lookups use !!, so they throw if the action's partId is missing from the issue
            // parts or the issue items.
            val issuePart = publicationData.issue.parts
                .find { action.partId == it.partId }!!
            // This is the zero-based index of the part, and it is passed as the part number the
            // ad's parts are checked against.
            val indexOfPart: Int = publicationData.issue.parts.indexOf(issuePart)
            val issueItem = publicationData.issueItems.find { it.part.partId == action.partId }!!
            val indexOfPM = issueItem.pageModeItems.indexOfFirst { pageModeItem ->
                pageModeItem.replicaSpread.pages.find {
                    collapsedInterstitial.interstitialAd.matchesPageAndPart(
                        it,
                        indexOfPart
                    )
                } != null
            }

            val indexOfSM = issueItem.spreadModeItems.indexOfFirst { spreadModeItem ->
                spreadModeItem.replicaSpread.pages.find {
                    collapsedInterstitial.interstitialAd.matchesPageAndPart(
                        it,
                        indexOfPart
                    )
                } != null
            }

            // This requires a page-mode spread containing a page the ad matches. If none does,
            // indexOfPM is -1, getOrNull returns null and the !! throws.
            publicationData.copy(
                issueItems = publicationData.issueItems.map {
                    if (it.part == issuePart) {
                        it.copy(
                            continuousModeItems = issueItem.continuousModeItems.exclude(
                                collapsedInterstitial,
                                partOffsetByIndex = true
                            ),
                            pageModeItems = issueItem.pageModeItems.exclude(
                                    pageModeItem = ReplicaItem(
                                        replicaSpread = issueItem.pageModeItems.getOrNull(indexOfPM)?.replicaSpread!!,
                                        wrapSuccessive = false
                                    ),
                                    otherItems = collapsedInterstitial,
                                    partOffsetByIndex = true
                                )
                                .filterNot {
                                    // Any page-mode ReplicaItem whose spread lists page -1 is
                                    // dropped from the result after the interstitial is excluded.
                                    it is ReplicaItem && it.replicaSpread.pages.contains(-1)
                                },
                            spreadModeItems = issueItem.spreadModeItems.exclude(
                                    pageModeItem = issueItem.spreadModeItems.getOrNull(
                                        when (indexOfSM) {
                                            // Index mapping for the spread containing the ad: 0
                                            // stays 0, 1 and 2 both become 1, and anything else,
                                            // including -1 when no spread matches, becomes -1.
                                            // getOrNull(-1) then yields null, so no spread-mode
                                            // item is passed to exclude.
                                            0 -> {
                                                0
                                            }

                                            1, 2 -> {
                                                1
                                            }

                                            else -> {
                                                -1
                                            }
                                        }
                                    )?.replicaSpread?.pages?.let {
                                        SpreadModeItem(
                                            replicaSpread = ReplicaSpread(
                                                parent = issuePart,
                                                pages = it
                                            ),
                                            previousSpread = it.pageAt(-1, issuePart) != null
                                        )
                                    },
                                    otherItems = collapsedInterstitial,
                                    partOffsetByIndex = true
                                )
                                .filterNot {
                                    // The same page -1 filter applies here, but only to results
                                    // that are ReplicaItem instances.
                                    it is ReplicaItem && it.replicaSpread.pages.contains(-1)
                                }
                        )
                    } else it
                }
            )
        } else {
            publicationData
        }
    }

    /**
     * This maps each partId to its one-based part number. For example, parts with ids 7 then 3
     * give {7: 1, 3: 2}. If an id repeats, the later part's number wins.
     */
    private fun Issue.mapPartNumbersById() = SparseIntArray().apply {
        parts.forEachIndexed { partNumberMinusOne: Int, part: IssuePart ->
            put(part.partId, partNumberMinusOne + 1)
        }
    }

    /**
     * An ad never matches a page it does not list, whatever its parts are.
     */
    fun InterstitialAd.matchesPageAndPart(
        pageNumber: Int,
        partNumber: Int?
    ): Boolean {
        if (!pages.contains(pageNumber)) {
            return false
        }
        // An ad that lists no parts matches every part.
        return parts.isEmpty() || parts.contains(partNumber)
    }

    companion object {
        /**
         * The context is ignored, and the result is always Loading.
         */
        private fun loadingState(context: IntentContext<ReplicaScreenState>): ReplicaScreenState =
            ReplicaScreenState.Loading

        private fun describePublicationData(publicationData: ReplicaScreenData.PublicationData): String {
            val issue = publicationData.issue
            // The page count sums across all spreads. For example, spreads of 1, 2 and 2 pages
            // give "Spreads count: 3. Pages count: 5".
            val pagesCount = issue.replicaSpreads.sumOf { it.pages.size }
            return "`${issue.identifier}`. Spreads count: ${issue.replicaSpreads.size}. Pages count: $pagesCount"
        }

        /**
         * The current mode takes the position reported by the action. Every other mode locates the
         * same item in its own adapter.
         */
        private fun withSelectedPagePositions(
            processor: DefaultReplicaScreenActionProcessor,
            action: ReplicaScreenAction.OnPageSelected,
            positionData: ReplicaScreenPositionData,
            item: ReplicaItem,
            state: Loaded
        ): ReplicaScreenState {
            val positions = EnumMap<ReplicaScreenMode, ReplicaScreenPositionData>(
                ReplicaScreenMode::class.java
            )
            ReplicaScreenMode.entries.forEach { mode ->
                positions[mode] = with(processor) {
                    if (mode == action.currentScreenMode) {
                        positionData.getForPosition(ReplicaScreenAdapterPos(action.itemPosition))
                    } else {
                        state.adapterPositionData(mode)
                            .getForPosition(state.data.getItemAdapterPositionForAnyMode(mode, item))
                    }
                }
            }
            return state.copy(adapterPositionDataMap = positions)
        }

        /**
         * The forced page-changed flag is cleared once it has been handled.
         */
        private fun withProcessedState(it: Loaded) =
            it.copy(forcePageChangedAnalytics = false)

        /**
         * This throws if the insert issue has no thumbnail.
         */
        private fun describeInsertIssue(insertIssue: InsertIssue) =
            insertIssue.thumbnail!!.id

        /**
         * Positions come from loaded and the rest from state. Each prevPosition is set equal to
         * its position.
         */
        private fun withPreviousPositions(loaded: Loaded, state: Loaded): ReplicaScreenState {
            val positions = EnumMap<ReplicaScreenMode, ReplicaScreenPositionData>(
                ReplicaScreenMode::class.java
            )
            ReplicaScreenMode.entries.forEach { mode ->
                val positionData = loaded.adapterPositionData(mode)
                positions[mode] = positionData.copy(prevPosition = positionData.position)
            }
            return state.copy(adapterPositionDataMap = positions)
        }

        private fun withArticleId(action: UpdateArticleId, map: Map<ReplicaScreenMode, ReplicaScreenPositionData>, it: Loaded) =
            it.copy(adapterPositionDataMap = map, articleId = action.articleId)

        private fun replaceIssueMap(map: Map<ReplicaScreenMode, ReplicaScreenPositionData>, it: Loaded) =
            it.copy(adapterPositionDataMap = map)
    }
}
