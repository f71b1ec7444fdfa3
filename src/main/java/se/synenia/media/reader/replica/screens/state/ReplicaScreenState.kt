/*
 * Holds the replica screen's state, either loading or a loaded snapshot from which the screen
 * derives what it shows for each screen mode. Each mode keeps its own pager position, and the
 * current item, its publication, the page label and the button states all follow from that
 * position over the mode's item list. Two lookups find the nearest unloaded issues on either side
 * of the loaded ones.
 */
package se.synenia.media.reader.replica.screens.state

import android.content.res.Resources
import se.synenia.media.reader.R
import se.synenia.media.reader.replica.ReplicaSearchBoxes
import se.synenia.media.reader.replica.screens.InterstitialItem
import se.synenia.media.reader.replica.screens.ReplicaItem
import se.synenia.media.reader.replica.screens.ReplicaPageItem
import se.synenia.media.reader.replica.screens.ReplicaSpreadItem
import se.synenia.prenly.domain.model.IssueIdentifier

/**
 * The state of the replica screen.
 */
sealed interface ReplicaScreenState {

    object Loading : ReplicaScreenState

    data class Loaded(
        val data: ReplicaScreenData,
        val adapterPositionDataMap: Map<ReplicaScreenMode, ReplicaScreenPositionData>,
        val articleId: Int?,
        val replicaSearchBoxes: ReplicaSearchBoxes?,
        val forcePageChangedAnalytics: Boolean,
        val appSharingEnabled: Boolean,
        val continuousModeEnabled: Boolean,
        val screenMode: ReplicaScreenMode = ReplicaScreenMode.Page,
        val currentPageOrSpreadChanged: Boolean = false,
        val recreating: Boolean = false,
        val nextPubLoading: Boolean = false,
        val prevPubLoading: Boolean = false,
    ) : ReplicaScreenState {

        fun replicaItems(mode: ReplicaScreenMode): List<ReplicaItem> = data.allItems(mode)

        /**
         * A mode with no entry in the map counts as standing at position 0 with no previous
         * position.
         */
        fun adapterPositionData(mode: ReplicaScreenMode): ReplicaScreenPositionData =
            adapterPositionDataMap[mode] ?: ReplicaScreenPositionData()

        /**
         * The stored position is capped at the last index, so a position left over from a longer
         * list still points at an item: 10 with six items gives 5.
         */
        fun adapterPosition(mode: ReplicaScreenMode): Int =
            adapterPositionData(mode).position.value.coerceAtMost(replicaItems(mode).lastIndex)

        /**
         * Needs at least one item; with an empty list the position is -1 and the lookup throws.
         */
        fun currentReplicaItem(mode: ReplicaScreenMode): ReplicaItem = replicaItems(mode)[adapterPosition(mode)]

        fun getPublicationData(publicationId: IssueIdentifier): ReplicaScreenData.PublicationData? =
            data.publicationsData[publicationId]

        /**
         * Expects the current item's publication to be among the loaded publications data;
         * otherwise this throws a NullPointerException.
         */
        fun currentPublicationData(mode: ReplicaScreenMode): ReplicaScreenData.PublicationData =
            getPublicationData(currentReplicaItem(mode).publicationId)!!

        fun shareSpreadEnabled(mode: ReplicaScreenMode): Boolean =
            appSharingEnabled && currentPublicationData(mode).title.isSpreadSharingAllowed

        /**
         * An issue read inside the collective work of another one.
         */
        fun isSecondaryReadingMode(mode: ReplicaScreenMode): Boolean =
            currentPublicationData(mode).issue.identifier != data.contextPublicationId

        /**
         * The page or pages shown out of the issue's pages, e.g. "2-3 / 4"; empty for an ad.
         */
        fun pageNumberLabel(resources: Resources, mode: ReplicaScreenMode): String {
            val item = currentReplicaItem(mode)
            if (item is InterstitialItem) return ""
            // The total counts the pages of every spread of the issue; the current pages 2 and 3
            // appear as "2-3" before it.
            val pageCount = currentPublicationData(mode).issue.replicaSpreads.sumOf { it.pages.size }
            return resources.getString(R.string.replica_page_number, item.pageNumbers.joinToString("-"), pageCount)
        }

        fun prevButtonEnabled(mode: ReplicaScreenMode): Boolean = adapterPosition(mode) > 0

        fun nextButtonEnabled(mode: ReplicaScreenMode): Boolean = adapterPosition(mode) < replicaItems(mode).lastIndex

        fun prevLoadingVisible(mode: ReplicaScreenMode): Boolean = prevPubLoading

        fun nextLoadingVisible(mode: ReplicaScreenMode): Boolean = nextPubLoading

        fun currentArticleId(mode: ReplicaScreenMode): Int? = articleId

        /**
         * 0 for the left page of the current page's spread, 1 for the right one.
         */
        fun currentPageIndexInSpread(): Int = (currentReplicaItem(ReplicaScreenMode.Page) as? ReplicaPageItem)
            ?.let { it.spread.pages.indexOf(it.page) }?.coerceAtLeast(0) ?: 0

        /**
         * Takes the last loaded id in list order, then the first id after it that is not loaded:
         * ids A, B, C, D with B and C loaded give D; with none loaded the result is null.
         */
        fun getNextPublicationId(): IssueIdentifier? = data.publicationIds
            .dropWhile { it != data.publicationIds.lastOrNull(data.publicationsData::containsKey) }
            .firstOrNull { it !in data.publicationsData }

        /**
         * Takes the ids before the first loaded one and returns the nearest of them: with B and C
         * loaded out of A, B, C, D it gives A, and null when the first id is loaded.
         */
        fun getPreviousPublicationId(): IssueIdentifier? = data.publicationIds
            .takeWhile { it != data.publicationIds.firstOrNull(data.publicationsData::containsKey) }
            .lastOrNull()
    }
}
