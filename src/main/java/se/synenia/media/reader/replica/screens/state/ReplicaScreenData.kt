package se.synenia.media.reader.replica.screens.state

import java.util.EnumMap
import se.synenia.media.reader.replica.screens.ReplicaItem
import se.synenia.media.reader.replica.screens.ReplicaPageItem
import se.synenia.prenly.domain.advertising.model.InterstitialAd
import se.synenia.prenly.domain.model.Issue
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.ReplicaSpread
import se.synenia.prenly.domain.model.Title

/**
 * The publications of one collective work: the context issue and the issues inserted in it, in
 * that order. publicationsData holds those loaded so far.
 */
data class ReplicaScreenData(
    val contextPublicationId: IssueIdentifier,
    val insertedPublicationIds: List<IssueIdentifier>,
    val publicationsData: Map<IssueIdentifier, PublicationData>,
) {
    val publicationIds: List<IssueIdentifier> get() = listOf(contextPublicationId) + insertedPublicationIds

    /**
     * The loaded publications in collective-work order; one not in that order comes first.
     */
    private val loadedPublications: List<PublicationData>
        get() = publicationsData.values.sortedBy { publicationIds.indexOf(it.issue.identifier) }

    fun allItems(mode: ReplicaScreenMode): List<ReplicaItem> = loadedPublications.flatMap { it.items(mode) }

    /**
     * The position in the given mode of the item that shows the same page as item; the first
     * position when no item of the mode does.
     */
    fun getItemAdapterPositionForAnyMode(mode: ReplicaScreenMode, item: ReplicaItem): ReplicaScreenAdapterPos {
        val items = allItems(mode)
        val index = items.indexOf(item).takeIf { it >= 0 }
            ?: items.indexOfFirst { it.publicationId == item.publicationId && it.pageNumbers.any(item.pageNumbers::contains) }
        return ReplicaScreenAdapterPos(index.coerceAtLeast(0))
    }

    data class PublicationData(
        val title: Title,
        val issue: Issue,
        val screenItems: EnumMap<ReplicaScreenMode, List<ReplicaItem>>,
        val interstitialAds: List<InterstitialAd>?,
        val insertedItems: EnumMap<ReplicaScreenMode, List<ReplicaItem>>,
    ) {
        val spreads: List<ReplicaSpread> get() = issue.replicaSpreads

        val pages: List<ReplicaPageItem> get() = items(ReplicaScreenMode.Page).filterIsInstance<ReplicaPageItem>()

        fun items(mode: ReplicaScreenMode): List<ReplicaItem> = screenItems[mode].orEmpty()

        fun attachments(mode: ReplicaScreenMode): List<ReplicaItem> = insertedItems[mode].orEmpty()

        fun findReplicaItemById(currentScreenMode: ReplicaScreenMode, id: Long): ReplicaItem? =
            items(currentScreenMode).firstOrNull { it.id == id }
    }

    companion object {
        @JvmStatic
        fun withMode(data: ReplicaScreenData, mode: ReplicaScreenMode): List<ReplicaItem> = data.allItems(mode)
    }
}
