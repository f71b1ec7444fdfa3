/*
 * Pairs an interstitial ad slot with its publication as a pager item that shows no page.
 */
package se.synenia.media.reader.replica.screens

import se.synenia.media.reader.replica.interstitials.AdSlot
import se.synenia.prenly.domain.advertising.model.InterstitialAd
import se.synenia.prenly.domain.model.IssueIdentifier

/**
 * An interstitial ad between the pages of a publication.
 */
data class InterstitialItem(
    override val publicationId: IssueIdentifier,
    val adSlot: AdSlot,
) : ReplicaItem {

    constructor(publicationId: IssueIdentifier, ad: InterstitialAd, partNumber: Int, issueTitle: String?) :
        this(publicationId, AdSlot(ad, partNumber, issueTitle))

    val ad: InterstitialAd get() = adSlot.ad
    val interstitialAd: InterstitialAd get() = adSlot.ad

    /**
     * Maps the hash to a value from -1 down to -2^32, so the id is always negative; for example, a
     * hash of 0 gives -1.
     */
    override val id: Long get() = -1L - (hashCode().toLong() and 0xffffffffL)
    override val pageNumbers: List<Int> get() = emptyList()
}
