/*
 * A start page banner part, serialized under the name "banner", with its id and BannerParams.
 */
package se.synenia.prenly.domain.model.startpage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("banner")
data class StartPagePartBanner(val id: Int = 0, val params: BannerParams = BannerParams()) : StartPagePart
