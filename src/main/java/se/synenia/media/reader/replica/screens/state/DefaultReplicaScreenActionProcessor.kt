/*
 * Turns replica-screen actions into Orbit intents on the shared container. Each action from invoke
 * runs in its own intent, reads the current state and reduces it, mostly only while that state is
 * Loaded. Init downloads the context issue and, when it differs, the issue to show. It builds
 * per-mode item lists with interstitial ads and inserted publications spliced in, computes start
 * positions, and moves the state from Loading to Loaded. Page selection updates positions across
 * every screen mode, triggers neighbour-issue fetches near the list ends and reprioritises
 * downloads. Collectors started at construction send page-change analytics, and download or
 * empty-list failures become message or close-screen side effects.
 */
package se.synenia.media.reader.replica.screens.state

import android.content.Context
import android.util.SparseIntArray
import arrow.core.Either
import arrow.core.raise.Raise
import arrow.core.raise.either
import arrow.core.raise.merge
import arrow.core.raise.nullable
import arrow.core.raise.result
import java.util.EnumMap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.awaitFirstOrNull
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.koin.core.annotation.Scope
import org.koin.core.annotation.Scoped
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax
import se.synenia.media.reader.ads.AdsManager
import se.synenia.media.reader.base.R
import se.synenia.media.reader.database.IssueInfoCache
import se.synenia.media.reader.replica.ReplicaSearchBoxes
import se.synenia.media.reader.replica.screens.InterstitialItem
import se.synenia.media.reader.replica.screens.ReplicaAdAnchor
import se.synenia.media.reader.replica.screens.ReplicaAttachmentItem
import se.synenia.media.reader.replica.screens.ReplicaItem
import se.synenia.media.reader.replica.screens.ReplicaPageItem
import se.synenia.media.reader.replica.screens.ReplicaSpreadItem
import se.synenia.media.reader.replica.screens.ReplicaViewModel
import se.synenia.media.reader.replica.screens.state.ReplicaScreenAction.CollapseInterstitialAd
import se.synenia.media.reader.replica.screens.state.ReplicaScreenAction.UpdateArticleId
import se.synenia.media.reader.replica.screens.state.ReplicaScreenState.Loaded
import se.synenia.media.reader.replica.usecase.DownloadIssueUseCase
import se.synenia.media.reader.reporting.Analytics
import se.synenia.media.reader.reporting.context.AnalyticContextProvider
import se.synenia.media.reader.reporting.context.getReplicaCurrentPageContext
import se.synenia.media.reader.reporting.context.trackReplicaPagesViewStart
import se.synenia.media.reader.reporting.context.trackReplicaPagesViewStop
import se.synenia.media.reader.reporting.model.ReplicaPagesViewData
import se.synenia.media.reader.service.issuedownloadservice.IssueDownloadService
import se.synenia.media.reader.utils.IssueInfoUtil
import se.synenia.media.reader.utils.IssueTitleFinder
import se.synenia.media.reader.utils.Preferences
import se.synenia.media.reader.utils.convertToReplicaPageBox
import se.synenia.media.reader.utils.isUrlValidForBrowser
import se.synenia.prenly.domain.advertising.model.InterstitialAd
import se.synenia.prenly.domain.model.CollectiveWorkMode
import se.synenia.prenly.domain.model.InsertIssue
import se.synenia.prenly.domain.model.Issue
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.IssuePart
import se.synenia.prenly.domain.model.ReplicaPage
import se.synenia.prenly.domain.model.ReplicaPageBoxTO
import se.synenia.prenly.domain.model.ReplicaSpread
import se.synenia.prenly.domain.model.archive.ReplicaPageBoxType
import timber.log.Timber
import unnamed.ConfigKey
import unnamed.ConfigRepository
import unnamed.settings
import unnamed.ActionLambda
import unnamed.LambdaSwitch
import unnamed.SwitchedInvoker
import unnamed.DispatchLambda
import unnamed.DispatchFunction

/**
 * Koin scopes this to ReplicaViewModel, so one processor exists per view-model scope, and its init
 * collectors start as soon as that instance is created.
 */
@Scoped
@Scope(ReplicaViewModel::class)
class DefaultReplicaScreenActionProcessor(
    context: Context,
    private val containerHost: ContainerHost<ReplicaScreenState, ReplicaScreenSideEffect>,
    private val analyticsContextProvider: AnalyticContextProvider,
    private val adsManager: AdsManager,
    private val downloadIssue: DownloadIssueUseCase,
    private val configRepository: ConfigRepository,
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance(),
) : ReplicaScreenActionProcessor {

    /**
     * Only the application context is kept, so resources and strings can be read without holding
     * whatever context was passed in.
     */
    private val context: Context = context.applicationContext

    /**
     * Both blocks are launched as long-running intents at construction and keep collecting the
     * state flow, so every action sent through invoke runs alongside them.
     */
    init {
        containerHost.intent {
            sendPublicationOpenEvents()
        }
        // Each publication the reader comes to is opened once in a row.
        containerHost.intent {
            // Only Loaded states pass, mapped to the identifier of the publication shown in the
            // current mode. distinctUntilChanged lets a value through only when that identifier
            // differs from the previous one, so moving between pages of one issue emits nothing
            // new.
            containerHost.container.stateFlow
                .filterIsInstance<Loaded>()
                .map { it.currentPublicationData(it.screenMode).issue.identifier }
                .distinctUntilChanged()
                .collect(PublicationOpenCollector(this))
        }
    }

    /**
     * Builds the per-mode item lists for one issue: page items and spread items are each expanded
     * with interstitial ads, then inserted publications' items are appended after them.
     * insertAttachments only takes effect when contextPublication is also given; Init passes both,
     * while neighbour fetches pass neither.
     */
    private suspend fun buildPublicationData(
        publication: Issue,
        insertAttachments: Boolean = false,
        contextPublication: Issue? = null
    ) : ReplicaScreenData.PublicationData {
        // Pages skip spreads that have no pages while spreads keeps every spread, so the two lists
        // can differ in length for the same issue.
        val pages = collectPages(publication.identifier, publication.replicaSpreads)
        val spreads = collectSpreads(publication.identifier, publication.replicaSpreads)
        // A failed ad lookup yields null, which leaves both lists without ads rather than failing
        // the build.
        val interstitialAds = collectInterstitialAds(publication.titleId)
        // Maps each part id to its 1-based part number, used to tag every interstitial with the
        // part it belongs to.
        val partNumbers = publication.mapPartNumbersById()
        // Ads are spliced into the page list and the spread list separately, because each list
        // matches anchors against its own items' page numbers.
        val multiSpreadAds = pages.expandInterstitialAds(publication, interstitialAds, partNumbers)
        val multiPageAds = spreads.expandInterstitialAds(publication, interstitialAds, partNumbers)
        val insertedPublicationPages =
            if (insertAttachments && contextPublication != null)
                collectInsertedPublications(contextPublication, publication.identifier)
            else
                emptyList<ReplicaPageItem>() to emptyList<ReplicaSpreadItem>()
        // Page mode gets single-page items plus inserted page items, and Spread mode gets spread
        // items plus inserted spread items; the inserted items come after the issue's own items
        // and ads.
        val screenItems = EnumMap<ReplicaScreenMode, List<ReplicaItem>>(ReplicaScreenMode::class.java).apply {
            putAll(
                arrayOf(
                    ReplicaScreenMode.Page to (multiSpreadAds + insertedPublicationPages.first),
                    ReplicaScreenMode.Spread to (multiPageAds + insertedPublicationPages.second),
                )
            )
        }
        // The inserted items are also kept per mode on their own, apart from screenItems.
        val insertedPages = EnumMap<ReplicaScreenMode, List<ReplicaItem>>(ReplicaScreenMode::class.java).apply {
            putAll(
                arrayOf(
                    ReplicaScreenMode.Page to insertedPublicationPages.first,
                    ReplicaScreenMode.Spread to insertedPublicationPages.second,
                )
            )
        }
        // The unfiltered ad list is stored alongside the items, including ads that found no anchor
        // in either list.
        return ReplicaScreenData.PublicationData(
            IssueTitleFinder.getTitleForIssue(publication),
            publication,
            screenItems,
            interstitialAds,
            insertedPages,
        )
    }

    /**
     * Runs on the default dispatcher. Each page item also remembers its spread, so later code can
     * prioritise that spread's download or match items by spread id.
     */
    private suspend fun collectPages(
        publicationId: IssueIdentifier,
        spreads: List<ReplicaSpread>
    ) : List<ReplicaPageItem> = withContext(Dispatchers.Default) {
        spreads.filter { it.hasPages }.flatMap { spread ->
            spread.pages.map { page ->
                ReplicaPageItem(
                    publicationId = publicationId,
                    page = page,
                    spread = spread,
                )
            }
        }
    }

    /**
     * Produces one item per spread in issue order, including spreads without pages, which the page
     * list leaves out.
     */
    private suspend fun collectSpreads(
        publicationId: IssueIdentifier,
        spreads: List<ReplicaSpread>
    ) : List<ReplicaSpreadItem> = withContext(Dispatchers.Default) {
        spreads.map { spread ->
            ReplicaSpreadItem(
                publicationId = publicationId,
                spread = spread,
            )
        }
    }

    /**
     * Expands the context publication's inserts into page and spread items, skipping the
     * publication being shown. An insert anchored at page "12" gets anchorPageNumber 12, while a
     * non-numeric anchor falls back to 0.
     */
    private suspend fun collectInsertedPublications(
        contextPublication: Issue,
        currentPublicationId: IssueIdentifier
    ) : Pair<List<ReplicaPageItem>, List<ReplicaSpreadItem>> = withContext(
        Dispatchers.Default) {
        // Null or empty insertIssues yields an empty pair; below it, insertIssues is non-null.
        if (contextPublication.insertIssues?.isNotEmpty() != true)
            return@withContext emptyList<ReplicaPageItem>() to emptyList()
        // groupBy keeps groups in the order their keys first appear, so inserts that share an
        // anchor and relation become adjacent. The fold then concatenates each insert's pages and
        // spreads in turn: inserts A then B give A's pages followed by B's, and likewise for
        // spreads.
        contextPublication.insertIssues
            .asSequence()
            // filter out the current publication as inserted
            .filter { it.insertIssueId != currentPublicationId }
            .map { insert ->
                // for each insert, map relation
                val relation = InsertRelation.of(insert.anchorRelation)
                (insert.anchorPage to relation) to insert
            }
            // then group inserts by page / relation
            .groupBy { it.first }
            .flatMap { (key, inserts) ->
                // each insert is processed separately
                inserts.map {
                    ReplicaInsertPublication(
                        anchorPageNumber = key.first.toIntOrNull() ?: 0,
                        insertRelation = key.second,
                        identifier = it.second.insertIssueId,
                        attachmentIds = emptyList(),
                    )
                }
            }.fold(
                initial = emptyList<ReplicaPageItem>() to emptyList(),
                operation = { (pages, spreads), next ->
                    pages + next.toPages() to
                        spreads + next.toSpreads()
                }
            )
    }

    /**
     * Awaits the first emission of the ad stream, or null if it completes empty. Any exception
     * thrown while awaiting is logged and turned into null, so ad problems leave the publication
     * without ads instead of failing its build.
     */
    private suspend fun collectInterstitialAds(titleId: Int): List<InterstitialAd>? = try {
        adsManager.interstitialAds(titleId).awaitFirstOrNull()?.interstitialAds
    } catch (ex: Exception) {
        Timber.e(ex)
        null
    }

    /**
     * Creates the position data for each screen mode.
     */
    private fun constructPositionData(
        f: (ReplicaScreenMode) -> ReplicaScreenPositionData = { ReplicaScreenPositionData() }
    ): Map<ReplicaScreenMode, ReplicaScreenPositionData>
        = ReplicaScreenMode.entries.associateWithTo(EnumMap(ReplicaScreenMode::class.java), f)

    /**
     * Insert the interstitial ads into the list. each ad is inserted based
     * on which page the AdAnchorSpread is after. Zero denotes before the first page.
     */
    private suspend fun <T : ReplicaAdAnchor> List<T>.expandInterstitialAds(
        publication: Issue,
        interstitialAds: List<InterstitialAd>?,
        publicationPartNumbersById: SparseIntArray
    ) : List<ReplicaItem> = withContext(Dispatchers.Default) {
        // Works on a mutable copy, so the receiver list stays as it is. Every insertion shifts
        // later items right, so each later ad searches the already expanded list.
        val itemsToExpand = this@expandInterstitialAds.toMutableList<ReplicaItem>()
        // Null and duplicate ads are dropped first, so an ad listed twice is still inserted at
        // most once per allowed type.
        interstitialAds?.filterNotNull()?.distinct()?.forEach { ad ->
            // create at most two copies of the interstitial ad, one for each type
            listOfNotNull(
                if (ad.titleInterstitialType.canBeFirst)
                    InterstitialItem(
                        publicationId = publication.identifier,
                        ad = ad,
                        partNumber = publicationPartNumbersById[ad.issueId],
                        issueTitle = publication.getString(context, Issue.Val.Title).ifBlank { null },
                    )
                else null,
                if (ad.titleInterstitialType.canBeLast)
                    InterstitialItem(
                        publicationId = publication.identifier,
                        ad = ad,
                        partNumber = publicationPartNumbersById[ad.issueId],
                        issueTitle = publication.getString(context, Issue.Val.Title).ifBlank { null },
                    )
                else null
            ).let { replicaAds ->
                // for each ad, find its position in the list and insert
                replicaAds.forEach { replicaAd ->
                    val adAnchorPosition = replicaAd.ad.issuePosition + 1
                    // An ad with issuePosition 4 looks for the first item whose pageNumber is 5
                    // and goes in front of it, so it lands after page 4. With issuePosition 0 it
                    // matches page 1 and goes before the first page.
                    val itemIndex = itemsToExpand.indexOfFirst { it.pageNumber == adAnchorPosition }
                    // indexOfFirst gives -1 when no item carries that page number, for example an
                    // anchor past the last page.
                    if (itemIndex in 0..itemsToExpand.lastIndex)
                        itemsToExpand.add(itemIndex, replicaAd)
                    // otherwise, ad should not be added
                }
            }
        }
        itemsToExpand
    }

    /**
     * Null while the container is still Loading, which lets handlers bail out before Init has
     * finished.
     */
    private val Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.loadedStateOrNull
        get() = state as? Loaded

    // Keeps the data as it is when the position is unchanged
    private fun ReplicaScreenPositionData.getForPosition(newPosition: ReplicaScreenAdapterPos) =
        if (position == newPosition) this else copy(
            position = newPosition,
            prevPosition = position
        )

    /**
     * For every mode, finds where the given page-mode item sits in that mode's list and moves that
     * mode there, recording the old position as prevPosition. A mode already at that position
     * keeps its data unchanged, including prevPosition. This keeps page and spread mode pointing
     * at the same content.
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
     * Builds the Loaded state but refuses it when any mode has no items. In that case every
     * publication is logged to Timber and Crashlytics and the Raise scope ends with Fail, which in
     * Init ends the either block on the Left side and closes the screen.
     */
    private fun Raise<DownloadIssueUseCase.Error>.initLoadedState(
        replicaScreenData: ReplicaScreenData,
        positions: Map<ReplicaScreenMode, ReplicaScreenPositionData>,
        articleId: Int?,
        replicaSearchBoxes: ReplicaSearchBoxes?,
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
        ReplicaScreenMode.entries.forEach { mode ->
            with(loadedState.replicaItems(mode)) {
                if (isEmpty()) {
                    // Publications are joined one per line after a header naming the empty mode.
                    val message = replicaScreenData.publicationsData.values.joinToString(
                        "\n",
                        "Replica screen doesn't have any items for the `$mode` screen mode. Issues data:\n",
                        transform = ActionLambda(28) as (ReplicaScreenData.PublicationData) -> CharSequence
                    )
                    Timber.e(message)
                    crashlytics.log("${this@initLoadedState.javaClass.name}: $message")
                    raise(DownloadIssueUseCase.Error.Fail)
                }
            }
        }
        return loadedState
    }

    /**
     * Removes a collapsed interstitial from its publication's lists. The filtering runs on the
     * default dispatcher against the state read at entry, and only the resulting map is written in
     * the reduce.
     */
    private suspend fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.process(
        action: CollapseInterstitialAd
    ) {
        // Raising ends the action without a change; other errors are rethrown
        merge {
            val loadedStateOrNull = loadedStateOrNull ?: raise(Unit)
            // Items equal to this one are removed, so the match rests on InterstitialItem equality
            // for this publication id and ad slot.
            val interstitialItem = InterstitialItem(action.publicationId, action.adSlot)
            val newPublicationsData = withContext(Dispatchers.Default) {
                loadedStateOrNull.newPublicationsData(action, interstitialItem)
            }
            reduceLoadedState { state ->
                state.copy(data = state.data.copy(publicationsData = newPublicationsData))
            }
        }
    }

    /**
     * Every copy of the collapsed ad leaves the items of each mode of its publication.
     */
    private fun Loaded.newPublicationsData(
        action: CollapseInterstitialAd,
        collapsedInterstitial: InterstitialItem
    ) = data.publicationsData.mapValues { (publicationId, publicationData) ->
        if (publicationId == action.publicationId && publicationData.issue.id == action.issueId) {
            // Reached only when both the map key and the issue's id equal the action's. Its
            // screenItems are rebuilt into a fresh EnumMap with the ad removed from every mode.
            publicationData.copy(
                screenItems = publicationData.screenItems.mapValuesTo(EnumMap(ReplicaScreenMode::class.java)) {
                    it.value.filterNot { item -> item == collapsedInterstitial }
                }
            )
        } else {
            publicationData
        }
    }

    /**
     * Parts are numbered by list position from 1, so parts [A, B] give A to 1 and B to 2.
     * SparseIntArray returns 0 for an unknown key, so an ad whose issueId is not a part id gets
     * part number 0.
     */
    private fun Issue.mapPartNumbersById() = SparseIntArray().apply {
        parts.forEachIndexed { partNumberMinusOne: Int, part: IssuePart ->
            put(part.partId, partNumberMinusOne + 1)
        }
    }

    fun InterstitialAd.matchesPageAndPart(
        pageNumber: Int,
        partNumber: Int?
    ): Boolean {
        // The page test comes first, so an ad that does not list the page is rejected whatever
        // parts it names.
        if (!pages.contains(pageNumber)) {
            return false
        }
        // An ad that lists no parts matches every part.
        return parts.isEmpty() || parts.contains(partNumber)
    }

    /**
     * Moves every mode to the first page-mode item of the given publication. Positions are looked
     * up in loaded but applied to state. items(Page).first() throws NoSuchElementException when
     * that publication has no page items.
     */
    private fun withFirstPagePosition(
        loaded: ReplicaScreenState.Loaded,
        data: ReplicaScreenData.PublicationData,
        state: ReplicaScreenState.Loaded
    ): ReplicaScreenState {
        return state.copy(
            adapterPositionDataMap = getPositionDataForItemInPageMode(loaded, data.items(ReplicaScreenMode.Page).first())
        )
    }

    private fun withPositionData(
        positionData: Map<ReplicaScreenMode, ReplicaScreenPositionData>,
        state: ReplicaScreenState.Loaded
    ): ReplicaScreenState {
        return state.copy(adapterPositionDataMap = positionData)
    }

    private fun withPublications(
        publications: Map<IssueIdentifier, ReplicaScreenData.PublicationData>,
        state: ReplicaScreenState.Loaded
    ): ReplicaScreenState {
        // Replaces the whole publications map, so any publication missing from the given map is
        // dropped.
        return state.copy(data = state.data.copy(publicationsData = publications))
    }

    private fun IntentContext<ReplicaScreenState>.initialLoadedState(
        init: ReplicaScreenAction.Init,
        source: Raise<DownloadIssueUseCase.Error>,
        data: ReplicaScreenData,
        positionData: Map<ReplicaScreenMode, ReplicaScreenPositionData>,
        selectedIndex: Int?,
        continuousMode: Boolean
    ): ReplicaScreenState {
        // forcePageChangedAnalytics is set when Init named an article, spread or page. That makes
        // the first page-open analytics go out whether or not position and prevPosition differ.
        return source.initLoadedState(
            data,
            positionData,
            selectedIndex,
            init.searchBoxes,
            continuousMode,
            init.initArticleId != null || init.currentSpreadId != null || init.pageNumber != null
        )
    }

    // Places every mode at the last item of that mode.
    private fun withPositionsAtLastItem(state: ReplicaScreenState.Loaded): ReplicaScreenState {
        Timber.v("")
        val positionData = EnumMap<ReplicaScreenMode, ReplicaScreenPositionData>(ReplicaScreenMode::class.java)
        for (mode in ReplicaScreenMode.entries) {
            // initLoadedState has already rejected modes without items, so indices.last is a real
            // index here; an empty range would give -1.
            positionData[mode] = ReplicaScreenPositionData(
                ReplicaScreenAdapterPos(state.data.allItems(mode).indices.last)
            )
        }
        return state.copy(adapterPositionDataMap = positionData)
    }

    /**
     * Downloads the issue named by the provider and adds its data to the publications map, but
     * only in continuous mode. A cancelled intent stops before the download and again before the
     * state is written, so a result that arrives too late is not merged.
     */
    private suspend fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.processFetchIssue(
        publicationIdProvider: suspend (ReplicaScreenState.Loaded) -> IssueIdentifier?
    ) {
        // A missing loaded state or publication id aborts the fetch through the raise scope.
        nullable {
            val loadedState = loadedStateOrNull
            ensureNotNull(loadedState)
            // The earlier ensureNotNull has already aborted on a null state; outside continuous
            // mode no issue is fetched.
            if (!loadedState.continuousModeEnabled) {
                Timber.v("")
                // This return leaves processFetchIssue itself, skipping the rest of the nullable
                // block.
                return
            }
            val providedId = publicationIdProvider(loadedState)
            // A null id ends the fetch quietly, with no download and no message.
            ensureNotNull(providedId)
            val issueId = providedId
            coroutineContext.ensureActive()
            Timber.v("")
            val result = downloadIssue(issueId, loadedState.data.contextPublicationId)
            if (result is Either.Right) {
                val issue = result.value
                Timber.v("")
                // Built without inserts, because insertAttachments defaults to false and no
                // context publication is passed.
                val publicationData = buildPublicationData(issue)
                coroutineContext.ensureActive()
                reduceLoadedState(SwitchedInvoker(5, issue, publicationData) as (ReplicaScreenState.Loaded) -> ReplicaScreenState)
            }
            if (result is Either.Left) {
                // A failed download becomes a user message through process(error, issueId), and
                // the state is left as it was.
                process(result.value, issueId)
            }
        }
    }

    private fun withFetchedIssue(
        issue: Issue,
        data: ReplicaScreenData.PublicationData,
        state: ReplicaScreenState.Loaded
    ): ReplicaScreenState {
        // Adding under the issue identifier replaces an entry with the same key, so fetching one
        // issue twice still leaves a single entry.
        return state.copy(
            data = state.data.copy(
                publicationsData = state.data.publicationsData + (issue.identifier to data),
            )
        )
    }

    // Fetches the next issue
    private suspend fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.processFetchNextIssue() {
        // Reads the state at entry. A FetchNext arriving while nextPubLoading is true does
        // nothing.
        val state = loadedStateOrNull ?: return
        if (state.nextPubLoading) return
        Timber.v("")
        reduceLoadedState(LambdaSwitch(8) as (ReplicaScreenState.Loaded) -> ReplicaScreenState)
        // The loading flag is cleared even when fetching fails
        try {
            // The provider receives the Loaded state that processFetchIssue reads after the
            // reducer above has run.
            processFetchIssue { it.getNextPublicationId() }
        } finally {
            reduceLoadedState(LambdaSwitch(7) as (ReplicaScreenState.Loaded) -> ReplicaScreenState)
        }
    }

    // Fetches the previous issue
    private suspend fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.processFetchPreviousIssue() {
        // Mirrors the next-issue path, guarded by prevPubLoading instead.
        val state = loadedStateOrNull ?: return
        if (state.prevPubLoading) return
        Timber.v("")
        reduceLoadedState(LambdaSwitch(1) as (ReplicaScreenState.Loaded) -> ReplicaScreenState)
        // The loading flag is cleared even when fetching fails
        try {
            processFetchIssue { it.getPreviousPublicationId() }
        } finally {
            reduceLoadedState(LambdaSwitch(2) as (ReplicaScreenState.Loaded) -> ReplicaScreenState)
        }
    }

    // Applies the reducer only when the current state is Loaded
    private suspend fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.reduceLoadedState(
        reduceLoaded: (ReplicaScreenState.Loaded) -> ReplicaScreenState
    ) {
        // The type test runs inside reduce, so it uses the state current at reduction time rather
        // than one read earlier in the handler. A Loading state is returned unchanged.
        reduce {
            val loaded = state as? ReplicaScreenState.Loaded
            if (loaded == null) state else reduceLoaded(loaded)
        }
    }

    private fun ReplicaScreenState.Loaded.setFetchingPreviousIssue(): ReplicaScreenState =
        copy(prevPubLoading = true)

    private fun ReplicaScreenState.Loaded.clearFetchingPreviousIssue(): ReplicaScreenState =
        copy(prevPubLoading = false)

    /**
     * Goes through reduceLoadedState, so during Loading it changes nothing.
     */
    suspend fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.processRecreation() {
        Timber.v("")
        reduceLoadedState(LambdaSwitch(4) as (ReplicaScreenState.Loaded) -> ReplicaScreenState)
    }

    /**
     * Resolved in [Dispatchers.IO] when the action carries no article id.
     */
    private suspend fun ReplicaScreenAction.Init.resolveInitArticleId(
        resolvedPageItem: ReplicaPageItem,
    ): Int? = initArticleId ?: withContext(Dispatchers.IO) {
        // Without an explicit id, this uses the article of the first box on the chosen page that
        // converts to an Article box. A page whose boxes are null or hold no article gives null.
        // An id given on the action wins even if the page holds no such article.
        resolvedPageItem.page.boxes
            ?.firstNotNullOfOrNull { box ->
                (box.convertToReplicaPageBox().type as? ReplicaPageBoxType.Article)?.articleId
            }
    }

    private suspend fun ReplicaScreenAction.Init.resolveInitReplicaPageItem(
        publicationData: ReplicaScreenData.PublicationData
    ): ReplicaPageItem = withContext(Dispatchers.IO) {
        // The target page is chosen in this order: the page numbered pageNumber in the spread with
        // currentSpreadId, then the left page of that spread, then the page numbered pageNumber.
        // Otherwise -1 falls through to the first page.
        val targetPageId = publicationData.spreads
            .firstOrNull { spread -> spread.id == currentSpreadId }
            ?.let { spread -> spread.pages.firstOrNull { it.pageNumber == pageNumber } ?: spread.leftPage }?.id
            ?: publicationData.pages.firstOrNull { it.page.pageNumber == pageNumber }?.page?.id
            ?: -1

        // When no page item matches the target id, the first page item is returned instead.
        // first() throws NoSuchElementException if pages is empty.
        return@withContext publicationData.pages.firstOrNull { pageItem ->
            pageItem.page.hasId(targetPageId)
        } ?: publicationData.pages.first()
    }

    /**
     * Throws IllegalStateException, through checkNotNull or error, in three cases: the state is
     * not Loaded, the publication is unknown, or the found item is neither a page nor a spread
     * (null included). The caller's result block turns that into a logged failure.
     */
    @Throws(IllegalStateException::class)
    private fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.resolvePagesViewData(
        action: ReplicaScreenAction.ReportPagesViewStartStop
    ): ReplicaPagesViewData {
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

        // A page item reports its one page and a spread item all pages of the spread, so a
        // two-page spread yields both pages.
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

    /**
     * Sends page-open and link-view analytics for the item at the current position of the given
     * mode. It uses the page context of the publication shown in that mode.
     */
    private fun sendAnalyticsPageOrSpreadChangedEvent(
        state: ReplicaScreenState.Loaded,
        currentScreenMode: ReplicaScreenMode
    ) {
        val adapterPositionData = state.adapterPositionData(currentScreenMode)

        val issue = state.currentPublicationData(currentScreenMode).issue

        val replicaCurrentPageContext =
            analyticsContextProvider.getReplicaCurrentPageContext(
                issue.identifier,
            )

        // With no prevPosition recorded, the context's id is reused as it is. Once a previous
        // position exists, regenerateId() supplies the id instead.
        val pageContextId =
            if (adapterPositionData.prevPosition == null)
                replicaCurrentPageContext.id
            else
                replicaCurrentPageContext.regenerateId()

        // Interstitial and attachment items send nothing.
        when(val currentReplicaItem = state.currentReplicaItem(currentScreenMode)) {
            is ReplicaSpreadItem -> {
                sendReplicaPageOpenEvents(
                    adapterPositionData,
                    state,
                    issue,
                    pageContextId,
                    currentReplicaItem.spread.pages
                )

                // A spread reports boxes from both its pages; a single page below passes only
                // leftPage.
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

            is InterstitialItem, is ReplicaAttachmentItem -> Unit
        }
    }

    /**
     * Reports link views for boxes on at most two pages, and returns at once when both pages are
     * null.
     */
    private fun sendReplicaBoxViewEvents(
        issue: Issue,
        pageContextId: String,
        leftPage: ReplicaPage? = null,
        rightPage: ReplicaPage? = null
    ) {
        if (leftPage == null && rightPage == null) return

        val leftBoxViewEvents: Sequence<Pair<Int, ReplicaPageBoxType>> = leftPage.replicaPageBoxes()

        val rightBoxViewEvents: Sequence<Pair<Int, ReplicaPageBoxType>> = rightPage.replicaPageBoxes()

        val urls = leftBoxViewEvents + rightBoxViewEvents

        // Each box pair goes through the mapping and the filter. One link-view event is then sent
        // per remaining URL box, carrying its page number, url and box id.
        urls.mapNotNull(LambdaSwitch(5) as (Pair<Int, ReplicaPageBoxType>) -> Pair<Int, ReplicaPageBoxType.Url>?)
            .filter(LambdaSwitch(6) as (Pair<Int, ReplicaPageBoxType.Url>) -> Boolean)
            .forEach { (pageNumber, boxType) ->
                Timber.v("")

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
        // A null page or null boxes gives an empty sequence. The sequence is lazy, so boxes are
        // only converted when it is consumed.
        return this
            ?.let { page ->
                page.boxes
                    ?.asSequence()
                    ?.map { box ->
                        page.pageNumber to box.convertToReplicaPageBox().type
                    }
            } ?: emptySequence()
    }

    /**
     * One open event per page is sent, and only when the position moved or the state forces it; a
     * spread of pages 4 and 5 sends two events. Each event carries the orientation at send time.
     */
    private fun sendReplicaPageOpenEvents(
        adapterPositionData: ReplicaScreenPositionData,
        currentState: ReplicaScreenState.Loaded,
        issue: Issue,
        pageContextId: String,
        replicaPages: List<ReplicaPage>
    ) {
        if (
            adapterPositionData.position != adapterPositionData.prevPosition ||
            currentState.forcePageChangedAnalytics
        ) {
            replicaPages
                .forEach { currentPage ->
                    // Log open event
                    Timber.v("")

                    Analytics.sendReplicaPageOpen(
                        pageContextId,
                        issue,
                        currentPage,
                        context.resources.configuration.orientation
                    )
                }
        }
    }

    /**
     * Runs for the processor's lifetime, watching every Loaded state. When either flag is set, it
     * sends the page-change analytics inside reduce and clears both flags in the same reduction.
     * The state emitted after clearing then fails the check and sends nothing more.
     */
    private suspend fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.sendPublicationOpenEvents() {
        containerHost.container.stateFlow
            .filterIsInstance<ReplicaScreenState.Loaded>()
            .map { loadedState -> loadedState }
            .collect { currentState ->
                reduce {
                    currentState.run {
                        if (!forcePageChangedAnalytics && !currentPageOrSpreadChanged) {
                            return@reduce this
                        }

                        sendAnalyticsPageOrSpreadChangedEvent(currentState, currentState.screenMode)

                        return@run currentState.copy(
                            currentPageOrSpreadChanged = false,
                            forcePageChangedAnalytics = false,
                        )
                    }
                }
            }
    }

    /**
     * Stamps the current time as the issue's last-read date in the issue info cache. It runs on
     * every page selection, moves within the same issue included.
     */
    private fun updateLastRead(publicationIdentifier: IssueIdentifier) {
        IssueInfoCache.getWriter(publicationIdentifier)
            .setLastReadDate(DateTime.now())
            .commit()
    }

    /**
     * Issue from user clicks previous/next page
     */
    private suspend fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.process(
        action: ReplicaScreenAction.OnPageSelected
    ) {
        // Ignored before loading finishes, or when the reported position lies outside the current
        // mode's list.
        val state = loadedStateOrNull ?: return

        val replicaItems = state.replicaItems(action.currentScreenMode)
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
                // With 20 items, positions 17 to 19 form the tail. FetchNext fires at 19 every
                // time, and at 17 or 18 only when the previous position was below 17, that is, on
                // entering the tail. invoke starts a separate intent, so the fetch runs alongside
                // the rest of this handler.
                invoke(ReplicaScreenAction.FetchNext)
            }
            // Closest to the previous items
            action.itemPosition <= 2 &&
                    // First item or fetch previous once
                    (action.itemPosition == 0 || adapterPositionData.position.value > 2) -> {
                // Mirrors the tail rule at the head, positions 0 to 2. FetchPrevious fires at 0,
                // and at 1 or 2 only when arriving from above 2. The tail case is checked first
                // and at most one branch runs.
                invoke(ReplicaScreenAction.FetchPrevious)
            }
        }

        // A cancelled intent stops here, before any positions are written.
        coroutineContext.ensureActive()

        /**
         * Update the screen position data
         */
        reduceLoadedState {
            // Positions are recomputed against the state at reduce time, while adapterPositionData
            // and replicaPageState come from the state read at entry. The analytics call that
            // follows reads the state again, so it sees the position just written and its
            // prevPosition.
            withSelectedPagePositions(this@DefaultReplicaScreenActionProcessor, action, adapterPositionData, replicaPageState, it)
        }

        /**
         * Analytics
         */
        sendAnalyticsPageOrSpreadChangedEvent(loadedStateOrNull ?: return, action.currentScreenMode)

        reduceLoadedState(DispatchLambda(this@DefaultReplicaScreenActionProcessor, 16) as (ReplicaScreenState.Loaded) -> ReplicaScreenState)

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
                // Prioritisation follows the spread-mode item whatever mode the user is in. For an
                // attachment there, its single checksum is sent as a one-element list.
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
        // Once scrolling settles, a mode whose position differs from prevPosition has its entry
        // state passed to the reducer below. When the two already match, nothing is reduced.
        val state = loadedStateOrNull ?: return

        val adapterPositionData = state.adapterPositionData(action.currentScreenMode)
        if (adapterPositionData.position != adapterPositionData.prevPosition) {
            reduceLoadedState(SwitchedInvoker(6, this@DefaultReplicaScreenActionProcessor, state) as (ReplicaScreenState.Loaded) -> ReplicaScreenState)
        }
    }

    /**
     * Moves every mode to the page-mode entry of the requested ad, or to the first page-mode item
     * when that ad is not listed. The lookup runs on the IO dispatcher, and the positions are
     * computed from the state read at entry.
     */
    private suspend fun process(
        syntax: Syntax<ReplicaScreenState, ReplicaScreenSideEffect>,
        action: ReplicaScreenAction.ShowInterstitialAd,
    ) {
        // A missing loaded state ends the block without any state change
        nullable {
            val loadedState = syntax.loadedStateOrNull
            ensureNotNull(loadedState)

            withContext(Dispatchers.IO) {
                navigatePageItem(
                    targetFlowMode = ReplicaScreenMode.Page,
                    loadedState = loadedState,
                    action = action,
                )
            }.let { item ->
                val positionData =
                    getPositionDataForItemInPageMode(
                        state = loadedState,
                        pageModeItem = item,
                    )

                syntax.reduceLoadedState {
                    replaceIssueMap(positionData, it)
                }
            }
        }
    }

    /**
     * Does nothing while Loading or when the publication is not in the map. Otherwise the reducer
     * receives this processor, the entry state and that publication's data.
     */
    private suspend fun process(
        syntax: Syntax<ReplicaScreenState, ReplicaScreenSideEffect>,
        action: ReplicaScreenAction.ShowReplicaIssue,
    ) {
        // Raising Unit ends the block without any state change
        merge {
            val state = syntax.loadedStateOrNull ?: raise(Unit)
            Timber.v("processAction: $action")
            val publicationData =
                state.getPublicationData(action.publicationIdentifier) ?: raise(Unit)
            syntax.reduceLoadedState(
                DispatchFunction(2, this@DefaultReplicaScreenActionProcessor, state, publicationData) as (ReplicaScreenState.Loaded) -> ReplicaScreenState
            )
        }
    }

    /**
     * The item of the ad's slot among the items of the mode, or the first item when the ad is
     * not there.
     */
    private fun navigatePageItem(
        targetFlowMode: ReplicaScreenMode,
        loadedState: Loaded,
        action: ReplicaScreenAction.ShowInterstitialAd,
    ): ReplicaItem = loadedState.replicaItems(targetFlowMode).let { items ->
        items.firstOrNull { it == InterstitialItem(action.publicationId, action.adSlot) } ?: items.first()
    }

    /**
     * The side effect is posted only after the state has been reduced. A missing Loaded state ends
     * the block before anything is computed or posted.
     */
    private suspend fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.process(
        action: ReplicaScreenAction.UpdateArticleId
    ) {
        // A raised value ends the block early.
        nullable {
            val loadedState = loadedStateOrNull
            ensureNotNull(loadedState)
            Timber.v("Process UpdateArticleId: $action")
            // The new position is computed on the default dispatcher; only the reduce below
            // touches state.
            val newPageItemPosition = withContext(Dispatchers.Default) {
                newPageItemPosition(loadedState, action)
            }

            reduceLoadedState(SwitchedInvoker(7, action, newPageItemPosition) as (ReplicaScreenState.Loaded) -> ReplicaScreenState)
            postSideEffect(ReplicaScreenSideEffect.OnArticleUpdated)
        }
    }

    /**
     * An unknown spread or issue leaves positions as they are, because the helper then returns
     * adapterPositionDataMap unchanged.
     */
    private suspend fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.process(
        action: ReplicaScreenAction.ShowReplicaSpread
    ) {
        // A raised value ends the block early.
        nullable {
            val loadedState = loadedStateOrNull
            ensureNotNull(loadedState)

            Timber.v("Process ShowReplicaSpread: ${action.spreadId} $action")
            val navigateToPageItemPosition = withContext(Dispatchers.Default) {
                navigateToPageItemPosition(loadedState, action)
            }

            reduceLoadedState {
                replaceIssueMap(navigateToPageItemPosition, it)
            }
        }
    }

    /**
     * The positions of the page that holds the article; the current ones when no page does.
     */
    private fun newPageItemPosition(loaded: Loaded, action: UpdateArticleId) = loaded
        .replicaItems(ReplicaScreenMode.Page)
        .firstOrNull { item ->
            (item as? ReplicaPageItem)?.page?.boxes.orEmpty().any {
                (it.convertToReplicaPageBox().type as? ReplicaPageBoxType.Article)?.articleId == action.articleId
            }
        }
        ?.let { getPositionDataForItemInPageMode(loaded, it) }
        ?: loaded.adapterPositionDataMap

    /**
     * The positions of the page with the action's number in its spread, or of the spread's first
     * page; the current ones when the spread is not there.
     */
    private fun navigateToPageItemPosition(loaded: Loaded, action: ReplicaScreenAction.ShowReplicaSpread) = loaded
        .replicaItems(ReplicaScreenMode.Page)
        .filterIsInstance<ReplicaPageItem>()
        .filter { it.publicationId == action.issueId && it.spread.id == action.spreadId }
        .let { items -> items.firstOrNull { it.page.pageNumber == action.pageNumber } ?: items.firstOrNull() }
        ?.let { getPositionDataForItemInPageMode(loaded, it) }
        ?: loaded.adapterPositionDataMap

    /**
     * A repeated Init that finds the state already Loaded throws CancellationException inside
     * reduce, which ends that intent without changing the state.
     */
    private suspend fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.process(action: ReplicaScreenAction.Init) {
        val syntax = this
        reduce {
            when (state) {
                is ReplicaScreenState.Loading -> state
                is ReplicaScreenState.Loaded -> throw CancellationException("State is already ReplicaScreenState.Loaded")
            }
        }

        either<DownloadIssueUseCase.Error, Unit> {
            // The context issue is downloaded first. The issue to show is downloaded on its own,
            // with the context issue's id, only when the two identifiers differ. Any Left from
            // bind ends the block and closes the screen.
            val contextIssue = downloadIssue(action.issueIdentifier).bind()
            val issue = when {
                action.issueIdentifier != action.currentIssueIdentifierToDownload -> downloadIssue(
                    action.currentIssueIdentifierToDownload,
                    action.issueIdentifier
                ).bind()

                else -> contextIssue
            }

            // Reads the collective-work mode once. Continuous mode enables neighbour fetching and
            // leaves inserted items out of the built lists.
            val continuousCollectiveWork =
                configRepository.settings.observe(ConfigKey.COLLECTIVE_WORK_MODE).first() == CollectiveWorkMode.Continuous
            val publicationData = buildPublicationData(
                publication = issue,
                insertAttachments = !continuousCollectiveWork,
                contextPublication = contextIssue
            )
            // The data starts with only the shown issue, keyed by its identifier, together with
            // the context issue's insert identifiers.
            val data = ReplicaScreenData(
                contextIssue.identifier,
                contextIssue.insertIssues.orEmpty().map { it.issueIdentifier },
                hashMapOf(issue.identifier to publicationData),
            )

            // The page is resolved before the article id, because the id falls back to the first
            // article box on that page.
            val pageItem = action.resolveInitReplicaPageItem(publicationData)
            val articleId = action.resolveInitArticleId(pageItem)

            // Falls back to default positions for every mode when no initial page item was found
            val position = pageItem?.let { item ->
                withContext(Dispatchers.Default) {
                    // Each mode's start position is where the chosen page item sits in that mode's
                    // list, built from the position argument alone.
                    ReplicaScreenMode.entries.associateWithTo(EnumMap(ReplicaScreenMode::class.java)) { mode ->
                        ReplicaScreenPositionData(data.getItemAdapterPositionForAnyMode(mode, item))
                    }
                }
            } ?: ReplicaScreenMode.entries.associateWithTo(EnumMap(ReplicaScreenMode::class.java)) {
                ReplicaScreenPositionData()
            }

            // An empty mode makes initialLoadedState raise inside reduce. That leaves the state
            // Loading and ends the block on the Left side.
            syntax.reduce {
                initialLoadedState(action, this@either, data, position, articleId, continuousCollectiveWork)
            }

            // Opening marks the issue read. The progress bar is hidden only when both text and
            // media are already downloaded.
            val issueInfo = IssueInfoCache.get(issue.identifier)
            if (issueInfo != null) {
                IssueInfoUtil.getWriter(issueInfo)
                    .setRead(true)
                    .commit()
                if (issueInfo.isTextDownloaded && issueInfo.isMediaDownloaded) {
                    syntax.postSideEffect(ReplicaScreenSideEffect.SetProgressBarVisibility(false))
                }
            }

            // Navigation to a sub destination happens only when the action is flagged as the first
            // Init.
            if (!action.isFirstTime) {
                return@either
            }

            when (action.destination) {
                ReplicaSubDestination.Overview -> {
                    Timber.d("Navigating Replica Screen to Overview Tab")
                    syntax.postSideEffect(
                        ReplicaScreenSideEffect.OpenOverview(
                            contextIssue.identifier,
                            issue.identifier
                        )
                    )
                }

                ReplicaSubDestination.CollectiveWork -> {
                    // All modes jump to their last item only outside continuous mode, and only
                    // when both page and spread lists report attachments.
                    if (!continuousCollectiveWork
                        && publicationData.attachments(ReplicaScreenMode.Page).isNotEmpty()
                        && publicationData.attachments(ReplicaScreenMode.Spread).isNotEmpty()
                    ) {
                        syntax.reduceLoadedState { loaded -> withPositionsAtLastItem(loaded) }
                    }
                }

                is ReplicaSubDestination.Article -> {
                    // Without an article id, from the action or from the chosen page, no article
                    // is opened.
                    val initArticleId = articleId ?: return@either
                    Timber.d("Navigating Replica Screen to Article (id: $initArticleId) Tab")
                    syntax.postSideEffect(
                        ReplicaScreenSideEffect.OpenArticle(
                            contextIssue.identifier,
                            issue.identifier,
                            initArticleId
                        )
                    )
                }

                null -> Unit
            }
        }.onLeft { error ->
            crashlytics.recordException(ReplicaInitException(error))
            // Every Init failure, whether a download error or an empty mode, is recorded in
            // Crashlytics and closes the screen.
            syntax.postSideEffect(ReplicaScreenSideEffect.CloseScreen)
        }
    }


    /**
     * Maps a download error to a localized message and posts it. The when is used as an expression
     * without else, so a new error subtype will not compile until it gets a message here.
     */
    private suspend fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.process(
        error: DownloadIssueUseCase.Error,
        issueId: IssueIdentifier
    ) {
        Timber.i("Download of issue $issueId failed in $this")
        val messageRes = when (error) {
            is DownloadIssueUseCase.Error.NoNetworkConnection -> R.string.toastmsg_request_failed
            is DownloadIssueUseCase.Error.Fail -> R.string.toastmsg_issue_loading_error
        }
        val message = context.getString(messageRes)
        postSideEffect(ReplicaScreenSideEffect.ShowMessage(message))
    }

    /**
     * Not suspending, unlike the other handlers. result turns the IllegalStateException from
     * resolvePagesViewData into a failure that is only logged, so a missing state, publication or
     * item drops the report.
     */
    private fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.process(
        action: ReplicaScreenAction.ReportPagesViewStartStop
    ) {
        result {
            val pagesViewData = resolvePagesViewData(action)
            val currentPageContext = analyticsContextProvider.getReplicaCurrentPageContext(
                action.publicationIdentifier
            )
            if (action.start) {
                currentPageContext.trackReplicaPagesViewStart(pagesViewData)
            } else {
                currentPageContext.trackReplicaPagesViewStop(pagesViewData)
            }
        }.onFailure {
            Timber.e("Failed to process action ${action::class.java.simpleName}")
        }
    }

    /**
     * Returns at once, and the handler runs later in a new intent. Actions sent one after another
     * can therefore overlap; for example, OnPageSelected can invoke FetchNext while it is still
     * running.
     */
    override fun invoke(action: ReplicaScreenAction) {
        // Each action runs in its own intent.
        containerHost.intent {
            when (action) {
                is ReplicaScreenAction.Init -> process(action)
                is ReplicaScreenAction.OnPageSelected -> process(action)
                is ReplicaScreenAction.OnPageStateIdle -> process(action)
                is ReplicaScreenAction.ShowInterstitialAd -> process(this, action)
                is ReplicaScreenAction.CollapseInterstitialAd -> process(action)
                is ReplicaScreenAction.ShowReplicaIssue -> process(this, action)
                is ReplicaScreenAction.ShowReplicaSpread -> process(action)
                is ReplicaScreenAction.UpdateArticleId -> process(action)
                is ReplicaScreenAction.FetchNext -> processFetchNextIssue()
                is ReplicaScreenAction.FetchPrevious -> processFetchPreviousIssue()
                is ReplicaScreenAction.OnRecreated -> processRecreation()
                is ReplicaScreenAction.ReportPagesViewStartStop -> process(action)
            }
        }
    }

    companion object {
        private const val ATTACHMENTS_MAX_BUCKET_SIZE = 4
        private const val ISSUE_PREFETCH = 2
        /**
         * Ignores its argument and always yields Loading.
         */
        @JvmStatic
        fun loadingState(context: IntentContext<ReplicaScreenState>): ReplicaScreenState =
            ReplicaScreenState.Loading

        /**
         * Counts pages across all spreads: three spreads of 1, 2 and 2 pages give "Spreads count:
         * 3. Pages count: 5".
         */
        private fun describePublicationData(publicationData: ReplicaScreenData.PublicationData): String {
            val issue = publicationData.issue
            val pagesCount = issue.replicaSpreads.sumOf { it.pages.size }
            return "`${issue.identifier}`. Spreads count: ${issue.replicaSpreads.size}. Pages count: $pagesCount"
        }

        /**
         * The mode the user acted in takes the reported adapter position directly. Every other
         * mode moves to wherever the selected item appears in its own list. screenMode is switched
         * to the acting mode as well.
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
            return state.copy(adapterPositionDataMap = positions, screenMode = action.currentScreenMode)
        }

        /**
         * Clears the forced-analytics flag and leaves the rest of the state as it is.
         */
        @JvmStatic
        fun withProcessedState(processor: DefaultReplicaScreenActionProcessor, it: Loaded) =
            it.copy(forcePageChangedAnalytics = false)

        @JvmStatic
        fun describeInsertIssue(insertIssue: InsertIssue) =
            insertIssue.thumbnail!!.id

        /**
         * Sets each mode's prevPosition to its current position, read from loaded, so the two
         * match afterwards. That equality is what OnPageStateIdle and the page-open analytics
         * compare.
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

        /**
         * Delegates to the instance's private withFirstPagePosition, which the companion cannot
         * reach except through the processor.
         */
        @JvmStatic
        fun updateLoadedWithPublication(
            processor: DefaultReplicaScreenActionProcessor,
            loaded: Loaded,
            data: ReplicaScreenData.PublicationData,
            state: Loaded,
        ): ReplicaScreenState = processor.withFirstPagePosition(loaded, data, state)

        // The bodies of the processor's lambdas, as the dispatchers of unnamed/ call them.
        @JvmStatic
        fun describePublication(publicationData: ReplicaScreenData.PublicationData) = describePublicationData(publicationData)

        @JvmStatic
        fun fetchNextIssueLoadedState(it: Loaded) = it.copy(nextPubLoading = true)

        @JvmStatic
        fun fetchNextIssueState(it: Loaded) = it.copy(nextPubLoading = false)

        @JvmStatic
        fun setFetchingPreviousIssue(it: Loaded) = it.copy(prevPubLoading = true)

        @JvmStatic
        fun withPreviousIssue(it: Loaded) = it.copy(prevPubLoading = false)

        @JvmStatic
        fun recreatedLoadedState(it: Loaded) = it.copy(recreating = true)

        @JvmStatic
        fun resetLoaded(it: Loaded): ReplicaScreenState = it

        /**
         * Pairs one box with its page's number, the same pairing replicaPageBoxes builds for a
         * whole page.
         */
        @JvmStatic
        fun buildReplicaBoxViewEvents(page: ReplicaPage, box: ReplicaPageBoxTO) = page.pageNumber to box.convertToReplicaPageBox().type

        /**
         * Non-URL boxes give null, so a mapNotNull caller keeps only URL boxes with their page
         * numbers.
         */
        @JvmStatic
        fun replicaBoxViewEvents(pair: Pair<Int, ReplicaPageBoxType>): Pair<Int, ReplicaPageBoxType.Url>? {
            val (pageNumber, boxType) = pair
            return (boxType as? ReplicaPageBoxType.Url)?.let { urlBox -> pageNumber to urlBox }
        }

        /**
         * Accepts a URL box only when isUrlValidForBrowser holds for its url.
         */
        @JvmStatic
        fun isSpreadChangedEvent(pair: Pair<Int, ReplicaPageBoxType.Url>) = pair.second.url.isUrlValidForBrowser()

        /**
         * Adding under the issue identifier replaces any entry with the same key, as
         * withFetchedIssue does.
         */
        @JvmStatic
        fun applyPublicationData(issue: Issue, data: ReplicaScreenData.PublicationData, state: Loaded): ReplicaScreenState =
            state.copy(data = state.data.copy(publicationsData = state.data.publicationsData + (issue.identifier to data)))

        /**
         * Delegates to withPreviousPositions, taking positions from loaded and writing them into
         * state.
         */
        @JvmStatic
        fun applyLoadedState(processor: DefaultReplicaScreenActionProcessor, loaded: Loaded, state: Loaded) =
            withPreviousPositions(loaded, state)

        @JvmStatic
        fun applyArticleIdUpdate(action: UpdateArticleId, map: Map<ReplicaScreenMode, ReplicaScreenPositionData>, it: Loaded) =
            withArticleId(action, map, it)
    }
}
