package se.synenia.media.reader.replica.screens.state

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.koin.core.annotation.Scope
import org.koin.core.annotation.Scoped
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import se.synenia.media.reader.ads.AdsManager
import se.synenia.media.reader.database.IssueInfoCache
import se.synenia.media.reader.replica.screens.ReplicaPageItem
import se.synenia.media.reader.replica.screens.ReplicaSpreadItem
import se.synenia.media.reader.replica.screens.ReplicaViewModel
import se.synenia.media.reader.replica.usecase.DownloadIssueUseCase
import se.synenia.media.reader.reporting.Analytics
import se.synenia.media.reader.reporting.context.AnalyticContextProvider
import se.synenia.media.reader.reporting.context.AnalyticContextProviderHelper
import se.synenia.media.reader.reporting.model.ReplicaPagesViewData
import se.synenia.media.reader.utils.convertToReplicaPageBox
import se.synenia.media.reader.utils.isUrlValidForBrowser
import se.synenia.prenly.domain.model.Issue
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.ReplicaPage
import se.synenia.prenly.domain.model.archive.ReplicaPageBoxType
import unnamed.ConfigRepository
import unnamed.CrashReporter
import unnamed.Logger

@Scope(ReplicaViewModel::class)
@Scoped
class DefaultReplicaScreenActionProcessor(
    context: Context,

    private val containerHost: ContainerHost<ReplicaScreenState, ReplicaScreenSideEffect>,

    private val analyticsContextProvider: AnalyticContextProvider,
    private val adsManager: AdsManager,
    private val downloadIssue: DownloadIssueUseCase,
    private val configRepository: ConfigRepository,
    private val crashlytics: CrashReporter,
) : ReplicaScreenActionProcessor {

    /**
     * Only the application context is kept, so this scoped processor does not hold an Activity
     * alive. It is read only for the current orientation in page open events.
     */
    private val context: Context = context.applicationContext

    init {
        // This intent collects the state flow for the container's whole lifetime and never
        // completes. Each Loaded state with a pending page change produces analytics once.
        containerHost.intent {
            sendPublicationOpenEvents()
        }
    }

    // Applies the reducer only when the current state is Loaded
    private suspend fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.reduceLoadedState(
        reduceLoaded: (ReplicaScreenState.Loaded) -> ReplicaScreenState
    ) {
        // When the state is not Loaded, it is returned unchanged, so the reducer is silently
        // skipped.
        reduce {
            val loaded = state as? ReplicaScreenState.Loaded
            if (loaded == null) state else reduceLoaded(loaded)
        }
    }

    private fun ReplicaScreenState.Loaded.setFetchingPreviousIssue(): ReplicaScreenState =
        copy(fetchingPreviousIssue = true)

    private fun ReplicaScreenState.Loaded.clearFetchingPreviousIssue(): ReplicaScreenState =
        copy(fetchingPreviousIssue = false)

    suspend fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.processRecreation() {
        Logger.v()
        // The recreating flag is set only on a Loaded state. Otherwise recreation leaves the state
        // untouched.
        reduceLoadedState {
            it.copy(recreating = true)
        }
    }

    /**
     * Resolved in [Dispatchers.IO] when the action carries no article id.
     */
    private suspend fun ReplicaScreenAction.Init.resolveInitArticleId(
        resolvedPageItem: ReplicaPageItem,
    ): Int? = initArticleId ?: withContext(Dispatchers.IO) {
        // Takes the first article box on the page in box order. The result is null when the page
        // has no boxes or no article box.
        resolvedPageItem.page.boxes
            ?.firstNotNullOfOrNull { box ->
                (box.convertToReplicaPageBox().type as? ReplicaPageBoxType.Article)?.articleId
            }
    }

    private suspend fun ReplicaScreenAction.Init.resolveInitReplicaPageItem(
        publicationData: ReplicaScreenData.PublicationData
    ): ReplicaPageItem = withContext(Dispatchers.IO) {
        // The target page is chosen in this order: initPageId if above 0, then the query key's
        // page id if above 0, then the left page of the spread with the query's spread id.
        // Otherwise -1 falls through to the first page.
        val targetPageId = initPageId.takeIf { it > 0 }
            ?: issueQueryKey?.replicaPageId?.takeIf { it > 0 }
            ?: issueQueryKey?.replicaSpreadId?.let { pageId ->
                publicationData.spreads
                    .firstOrNull { spread -> spread.id == pageId }
                    ?.leftPage?.id
            }
            ?: -1

        // With no match, the first page is used. This throws NoSuchElementException if the
        // publication has no pages.
        return@withContext publicationData.pages.firstOrNull { pageItem ->
            pageItem.page.hasId(targetPageId)
        } ?: publicationData.pages.first()
    }

    @Throws(IllegalStateException::class)
    private fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.resolvePagesViewData(
        action: ReplicaScreenAction.ReportPagesViewStartStop
    ): ReplicaPagesViewData {
        // Throws IllegalStateException when the state is not Loaded or the publication is missing.
        // Any item other than a page or spread also throws.
        val loadedState = checkNotNull(loadedStateOrNull) { "Missing Loaded state" }

        val currentPublicationData = checkNotNull(
            loadedState.getPublicationData(action.publicationIdentifier)
        )
        { "Missing Publication data" }

        val issue = currentPublicationData.issue

        val replicaItem = currentPublicationData
            .findReplicaItemById(
                currentScreenMode = action.currentScreenMode,
                id = action.replicaItemId
            )

        val replicaPages = when (replicaItem) {
            is ReplicaPageItem -> listOf(replicaItem.page)

            is ReplicaSpreadItem -> replicaItem.spread.pages

            else -> error("Unsupported Replica item: $replicaItem")
        }

        return ReplicaPagesViewData(
            issue,
            replicaPages,
            action.currentScreenMode
        )
    }

    private fun sendAnalyticsPageOrSpreadChangedEvent(
        state: ReplicaScreenState.Loaded,
        currentScreenMode: ReplicaScreenMode
    ) {
        val adapterPositionData = state.adapterPositionData(currentScreenMode)

        val issue = state.currentPublicationData(currentScreenMode).issue

        val replicaCurrentPageContext =
            AnalyticContextProviderHelper.getReplicaCurrentPageContext(
                analyticsContextProvider,
                issue.identifier,
            )

        // A null previous position means the first display, which reuses the existing page context
        // id. Every later change gets a regenerated id.
        val pageContextId =
            if (adapterPositionData.prevPosition == null)
                replicaCurrentPageContext.id
            else
                replicaCurrentPageContext.regenerateId()

        when(val currentReplicaItem = state.currentReplicaItem(currentScreenMode)) {
            is ReplicaSpreadItem -> {
                sendReplicaPageOpenEvents(
                    adapterPositionData,
                    state,
                    issue,
                    pageContextId,
                    currentReplicaItem.spread.pages
                )

                sendReplicaBoxViewEvents(
                    issue = issue,
                    pageContextId = pageContextId,
                    leftPage = currentReplicaItem.spread.leftPage,
                    rightPage = currentReplicaItem.spread.rightPage
                )
            }

            is ReplicaPageItem -> {
                sendReplicaPageOpenEvents(
                    adapterPositionData,
                    state,
                    issue,
                    pageContextId,
                    listOf(currentReplicaItem.page)
                )

                sendReplicaBoxViewEvents(
                    issue = issue,
                    pageContextId = pageContextId,
                    leftPage = currentReplicaItem.page
                )
            }
        }
    }

    private fun sendReplicaBoxViewEvents(
        issue: Issue,
        pageContextId: String,
        leftPage: ReplicaPage? = null,
        rightPage: ReplicaPage? = null
    ) {
        // Returns early only when both pages are null. A single null page simply contributes no
        // boxes.
        if (leftPage == null && rightPage == null) return

        val leftBoxViewEvents: Sequence<Pair<Int, ReplicaPageBoxType>> = leftPage.replicaPageBoxes()

        val rightBoxViewEvents: Sequence<Pair<Int, ReplicaPageBoxType>> = rightPage.replicaPageBoxes()

        val urls = leftBoxViewEvents + rightBoxViewEvents

        // Only Url boxes whose URL passes the browser check produce a view event. Each event
        // carries the number of the page the box sits on, so spread boxes keep their own page.
        urls.mapNotNull { it.replicaBoxViewEvents() }
            .filter { it.isUrlBoxValid() }
            .forEach { (pageNumber, boxType) ->
                Logger.v()

                Analytics.sendReplicaBoxLinkView(
                    pageContextId,
                    issue,
                    pageNumber,
                    boxType.url,
                    boxType.id
                )
            }
    }

    // Pairs each box of the page with the page number
    private fun ReplicaPage?.replicaPageBoxes(): Sequence<Pair<Int, ReplicaPageBoxType>> {
        return this
            ?.let { page ->
                page.boxes
                    ?.asSequence()
                    ?.map { box ->
                        page.pageNumber to box.convertToReplicaPageBox().type
                    }
            } ?: emptySequence()
    }

    private fun Pair<Int, ReplicaPageBoxType>.replicaBoxViewEvents(): Pair<Int, ReplicaPageBoxType.Url>? {
        val (pageNumber, boxType) = this
        return (boxType as? ReplicaPageBoxType.Url)?.let { urlBox -> pageNumber to urlBox }
    }

    private fun Pair<Int, ReplicaPageBoxType.Url>.isUrlBoxValid(): Boolean {
        return second.url.isUrlValidForBrowser()
    }

    private fun sendReplicaPageOpenEvents(
        adapterPositionData: ReplicaScreenPositionData,
        currentState: ReplicaScreenState.Loaded,
        issue: Issue,
        pageContextId: String,
        replicaPages: List<ReplicaPage>
    ) {
        // Events are sent only when the position actually moved or a send is forced. One event is
        // sent per page, so a spread sends two.
        if (
            adapterPositionData.position != adapterPositionData.prevPosition ||
            currentState.forcePageChangedAnalytics
        ) {
            replicaPages
                .forEach { currentPage ->
                    // Log open event
                    Logger.v()

                    Analytics.sendReplicaPageOpen(
                        pageContextId,
                        issue,
                        currentPage,
                        context.resources.configuration.orientation
                    )
                }
        }
    }

    private suspend fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.sendPublicationOpenEvents() {
        containerHost.container.stateFlow
            .filterIsInstance<ReplicaScreenState.Loaded>()
            .map { loadedState -> loadedState }
            .collect { currentState ->
                reduce {
                    currentState.run {
                        // The reduce returns the same state when nothing is pending. Clearing both
                        // flags below means the re-emitted state passes through here without
                        // sending again.
                        if (!forcePageChangedAnalytics && !currentPageOrSpreadChanged) {
                            return@reduce this
                        }

                        // Analytics are sent from inside the reduce, so the events and the flag
                        // reset happen in the same state transition.
                        sendAnalyticsPageOrSpreadChangedEvent(currentState, currentState.screenMode)

                        return@run currentState.copy(
                            currentPageChanged = false,
                            forcePageChangedAnalytics = false,
                        )
                    }
                }
            }
    }

    private fun updateLastRead(publicationIdentifier: IssueIdentifier) {
        // Records the current time as the last-read date and commits it immediately.
        IssueInfoCache.getWriter(publicationIdentifier)
            .setLastReadDate(DateTime.now())
            .commit()
    }

    override fun invoke(action: ReplicaScreenAction) {
        // Each action runs in its own intent. Actions not listed here are ignored.
        containerHost.intent {
            when (action) {
                is ReplicaScreenAction.Init -> process(action)
                is ReplicaScreenAction.OnPageSelected -> process(action)
                is ReplicaScreenAction.OnPageStateIdle -> process(action)
                is ReplicaScreenAction.ShowInterstitialAd -> process(action)
                is ReplicaScreenAction.CollapseInterstitialAd -> process(action)
                is ReplicaScreenAction.ShowReplicaIssue -> process(action)
                is ReplicaScreenAction.ShowReplicaSpread -> process(action)
                is ReplicaScreenAction.UpdateArticleId -> process(action)
                else -> Unit
            }
        }
    }
}
