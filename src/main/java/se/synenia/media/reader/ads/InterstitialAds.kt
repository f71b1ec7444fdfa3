/*
 * Holds AdsManager's interstitials, one entry per page an ad follows.
 */
package se.synenia.media.reader.ads

import se.synenia.prenly.domain.advertising.model.InterstitialAd

data class InterstitialAds(val interstitialAds: List<InterstitialAd>)
