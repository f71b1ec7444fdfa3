package se.synenia.prenly.domain.model.startpage.banner

import kotlinx.serialization.Serializable

/**
 * Where a banner's image leads: a web address.
 */
@Serializable
data class BannerTarget(val url: String)
