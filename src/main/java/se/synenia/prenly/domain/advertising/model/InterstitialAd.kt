package se.synenia.prenly.domain.advertising.model

import kotlinx.serialization.Serializable

/**
 * A full-page ad shown between the pages of an issue: after page issuePosition of the part
 * issueId names, with one script per orientation.
 */
@Serializable
data class InterstitialAd(
    val uid: String,
    val name: String,
    val pages: List<Int>,
    val parts: List<Int>,
    val scriptPortrait: String,
    val scriptLandscape: String,
    val issuePosition: Int,
    val issueId: Int,
    val titleInterstitialType: TitleInterstitialType = TitleInterstitialType(canBeFirst = true, canBeLast = false),
)

/**
 * Where a title lets its interstitials stand in a spread.
 */
@Serializable
data class TitleInterstitialType(val canBeFirst: Boolean, val canBeLast: Boolean)
