package se.synenia.media.reader.replica.interstitials

import kotlinx.serialization.Serializable
import se.synenia.prenly.domain.advertising.model.InterstitialAd

/**
 * Where an interstitial ad stands: after page pageNumber of the part partId (its number in the
 * issue partNumber).
 */
@Serializable
data class AdSlot(val ad: InterstitialAd, val partNumber: Int, val issueTitle: String?) {
    val partId: Int get() = ad.issueId
    val pageNumber: Int get() = ad.issuePosition
}
