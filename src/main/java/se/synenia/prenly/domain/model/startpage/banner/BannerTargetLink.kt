package se.synenia.prenly.domain.model.startpage.banner

import kotlinx.serialization.Serializable

/**
 * A link shown below a banner: its text and the web address it opens.
 */
@Serializable
data class BannerTargetLink(val title: String, val url: String)
