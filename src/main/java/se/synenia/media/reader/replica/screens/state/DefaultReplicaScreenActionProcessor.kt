package se.synenia.media.reader.replica.screens.state

import android.content.Context
import android.util.SparseIntArray
import java.util.EnumMap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.awaitFirstOrNull
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Scope
import org.koin.core.annotation.Scoped
import org.orbitmvi.orbit.ContainerHost
import se.synenia.media.reader.ads.AdsManager
import se.synenia.media.reader.replica.screens.ReplicaAdAnchor
import se.synenia.media.reader.replica.screens.ReplicaItem
import se.synenia.media.reader.replica.screens.ReplicaPageItem
import se.synenia.media.reader.replica.screens.ReplicaSpreadItem
import se.synenia.media.reader.replica.screens.ReplicaViewModel
import se.synenia.media.reader.replica.usecase.DownloadIssueUseCase
import se.synenia.media.reader.reporting.context.AnalyticContextProvider
import se.synenia.media.reader.utils.IssueTitleFinder
import se.synenia.prenly.domain.advertising.model.InterstitialAd
import se.synenia.prenly.domain.model.Issue
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.ReplicaSpread
import timber.log.Timber
import unnamed.ConfigRepository

/**
 * Koin creates one instance per ReplicaViewModel scope.
 */
@Scoped
@Scope(ReplicaViewModel::class)
class DefaultReplicaScreenActionProcessor(
    private val context: Context,
    private val containerHost: ContainerHost<ReplicaScreenState, ReplicaScreenSideEffect>,
    private val analyticsContextProvider: AnalyticContextProvider,
    private val adsManager: AdsManager,
    private val downloadIssue: DownloadIssueUseCase,
    private val configRepository: ConfigRepository,
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance(),
) : ReplicaScreenActionProcessor {

    companion object {
        private const val ATTACHMENTS_MAX_BUCKET_SIZE = 4
        private const val ISSUE_PREFETCH = 2
    }

    private suspend fun buildPublicationData(
        publication: Issue,
        insertAttachments: Boolean = false,
        contextPublication: Issue? = null
    ) : ReplicaScreenData.PublicationData {
        val pages = collectPages(publication.identifier, publication.replicaSpreads)
        val spreads = collectSpreads(publication.identifier, publication.replicaSpreads)
        val interstitialAds = collectInterstitialAds(publication.titleId)
        val partNumbers = publication.mapPartNumbersById()
        val multiSpreadAds = pages.expandInterstitialAds(publication, interstitialAds, partNumbers)
        val multiPageAds = spreads.expandInterstitialAds(publication, interstitialAds, partNumbers)
        // Inserted publications are collected only when the flag is set and a context publication
        // is given. Otherwise both lists are empty.
        val insertedPublicationPages =
            if (insertAttachments && contextPublication != null)
                collectInsertedPublications(contextPublication, publication.identifier)
            else
                emptyList<ReplicaPageItem>() to emptyList<ReplicaSpreadItem>()
        // Page mode uses page items and Spread mode uses spread items, each with interstitials.
        // Inserted publication items are appended after the publication's own items.
        val screenItems = EnumMap<ReplicaScreenMode, List<ReplicaItem>>(ReplicaScreenMode::class.java).apply {
            putAll(
                arrayOf(
                    ReplicaScreenMode.Page to (multiSpreadAds + insertedPublicationPages.first),
                    ReplicaScreenMode.Spread to (multiPageAds + insertedPublicationPages.second),
                )
            )
        }
        // Keeps the inserted items separately per mode, apart from the combined screen items.
        val insertedPages = EnumMap<ReplicaScreenMode, List<ReplicaItem>>(ReplicaScreenMode::class.java).apply {
            putAll(
                arrayOf(
                    ReplicaScreenMode.Page to insertedPublicationPages.first,
                    ReplicaScreenMode.Spread to insertedPublicationPages.second,
                )
            )
        }
        return ReplicaScreenData.PublicationData(
            IssueTitleFinder.getAndSaveTitleForIssue(publication),
            publication,
            screenItems,
            interstitialAds,
            insertedPages,
        )
    }

    private suspend fun collectPages(
        publicationId: IssueIdentifier,
        spreads: List<ReplicaSpread>
    ) : List<ReplicaPageItem> = withContext(Dispatchers.Default) {
        // Spreads without pages add nothing in page mode, while collectSpreads below keeps every
        // spread.
        spreads.filter { it.hasPages }.flatMap { spread ->
            spread.pages.map { page ->
                ReplicaPageItem(
                    publicationId = publicationId,
                    page = page,
                )
            }
        }
    }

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

    private suspend fun collectInsertedPublications(
        contextPublication: Issue,
        currentPublicationId: IssueIdentifier
    ) : Pair<List<ReplicaPageItem>, List<ReplicaSpreadItem>> = withContext(
        Dispatchers.Default) {
        // Null or empty insertIssues yields an empty pair. The !! below relies on this check.
        if (contextPublication.insertIssues?.isNotEmpty() != true)
            return@withContext emptyList<ReplicaPageItem>() to emptyList()
        contextPublication.insertIssues!!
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
                    // A non-numeric anchorPage falls back to 0.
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
     * An empty ads stream or any exception gives null, and null means no interstitials are
     * inserted.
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
        f: (ReplicaScreenMode) -> ReplicaScreenPositionData = { mode ->
            ReplicaScreenPositionData(
                mode = mode,
                visiblePages = (0..1).toSet(),
                centerPositions = IntRange(0, 1).associateWithTo(mutableMapOf()) { it }
            )
        }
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
        // Copies the receiver so it is never mutated. The list is widened to ReplicaItem so
        // interstitials can be inserted among the page or spread items.
        val itemsToExpand = this@expandInterstitialAds.toMutableList<ReplicaItem>()
        // A null ad list returns the items unchanged. Duplicate ads are inserted only once. When
        // an ad can be both first and last, both copies target the same anchor.
        interstitialAds?.filterNotNull()?.distinct()?.forEach { ad ->
            // create at most two copies of the interstitial ad, one for each type
            listOfNotNull(
                if (ad.titleInterstitialType.canBeFirst)
                    ReplicaInterstitialItem(
                        ad = ad,
                        partNumber = publicationPartNumbersById[ad.issueId],
                        issueTitle = publication.getString(context, Issue.Val.Title).ifBlank { null },
                    )
                else null,
                if (ad.titleInterstitialType.canBeLast)
                    ReplicaInterstitialItem(
                        ad = ad,
                        partNumber = publicationPartNumbersById[ad.issueId],
                        issueTitle = publication.getString(context, Issue.Val.Title).ifBlank { null },
                    )
                else null
            ).let { replicaAds ->
                // for each ad, find its position in the list and insert
                replicaAds.forEach { replicaAd ->
                    val adAnchorPosition = replicaAd.ad.issuePosition + 1
                    // An ad is placed directly before the first item whose page number equals
                    // issuePosition + 1. For example, issuePosition 3 gives anchor 4, so the ad
                    // goes in front of page 4, after page 3. Position 0 puts it before page 1.
                    val itemIndex = itemsToExpand.indexOfFirst { it.pageNumber == adAnchorPosition }
                    // indexOfFirst returns -1 when no item matches, so the ad is dropped. This
                    // includes an anchor past the last page.
                    if (itemIndex in 0..itemsToExpand.lastIndex)
                        itemsToExpand.add(itemIndex, replicaAd)
                    // otherwise, ad should not be added
                }
            }
        }
        itemsToExpand
    }
}
