/*
 * Gathers, as one sealed type, the requests the replica screen sends to a
 * ReplicaScreenActionProcessor. They cover opening an issue, page changes, showing and collapsing
 * ads, jumps to an issue or spread, article updates, fetching next and previous, and page-view
 * reports. Most carry the current screen mode the handler needs.
 */
package se.synenia.media.reader.replica.screens.state

import se.synenia.media.reader.replica.ReplicaSearchBoxes
import se.synenia.media.reader.replica.interstitials.AdSlot
import se.synenia.prenly.domain.model.IssueIdentifier

/**
 * What the replica screen asks its processor to do.
 */
sealed interface ReplicaScreenAction {

    /**
     * Opens currentIssueIdentifierToDownload in the collective work of issueIdentifier (the context
     * issue), at the spread and page given, or at the first page.
     */
    data class Init(
        val issueIdentifier: IssueIdentifier,
        val currentIssueIdentifierToDownload: IssueIdentifier,
        val searchBoxes: ReplicaSearchBoxes?,
        val currentSpreadId: Long?,
        val pageNumber: Int?,
        val destination: ReplicaSubDestination?,
        val isFirstTime: Boolean,
    ) : ReplicaScreenAction {
        /**
         * Set only when the destination is an article; null for any other destination or for none.
         */
        val initArticleId: Int? get() = (destination as? ReplicaSubDestination.Article)?.articleId
    }

    data class OnPageSelected(val itemPosition: Int, val currentScreenMode: ReplicaScreenMode) : ReplicaScreenAction

    data class OnPageStateIdle(val currentScreenMode: ReplicaScreenMode) : ReplicaScreenAction

    object OnRecreated : ReplicaScreenAction

    data class ShowInterstitialAd(val publicationId: IssueIdentifier, val adSlot: AdSlot) : ReplicaScreenAction

    /**
     * partId is the ad's issueId, read through the slot, while issueId comes from the publication.
     */
    data class CollapseInterstitialAd(val publicationId: IssueIdentifier, val adSlot: AdSlot) : ReplicaScreenAction {
        val issueId: String get() = publicationId.issueId
        val partId: Int get() = adSlot.partId
    }

    data class ShowReplicaIssue(val publicationIdentifier: IssueIdentifier) : ReplicaScreenAction

    data class ShowReplicaSpread(val issueId: IssueIdentifier, val spreadId: Long, val pageNumber: Int) : ReplicaScreenAction

    data class UpdateArticleId(val articleId: Int, val currentScreenMode: ReplicaScreenMode) : ReplicaScreenAction

    object FetchNext : ReplicaScreenAction

    object FetchPrevious : ReplicaScreenAction

    data class ReportPagesViewStartStop(
        val publicationIdentifier: IssueIdentifier,
        val currentScreenMode: ReplicaScreenMode,
        val replicaItemId: Long,
        val start: Boolean,
    ) : ReplicaScreenAction
}
