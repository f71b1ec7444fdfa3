package se.synenia.prenly.domain.model.startpage

import kotlinx.serialization.Serializable
import se.synenia.prenly.domain.model.startpage.banner.BannerTarget
import se.synenia.prenly.domain.model.startpage.banner.BannerTargetLink

/**
 * A banner: the start page medium it shows (by media id), where tapping it leads, and the links
 * shown below it.
 */
@Serializable
data class BannerParams(
    val image: String? = null,
    val target: BannerTarget? = null,
    val links: List<BannerTargetLink> = emptyList(),
)
