/*
 * Models the start page as parts, serialized by a "component" JSON discriminator, and builds parts
 * from a component name plus a raw parameter map. Unless a part overrides them, it has an issue
 * limit of 0, no issues and no title IDs.
 */
package se.synenia.prenly.domain.model.startpage

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("component")
sealed interface StartPagePart {
    val issueLimit: Int
        get() = 0
    val issues: List<String>?
        get() = null

    @Suppress("unused")
    val titleIds: List<Int>
        get() = emptyList()

    companion object {

        // Maps a component name to its start page part, or null for unknown names
        @JvmStatic
        fun fromName(name: String?, params: Map<String, Any?>?): StartPagePart? = when(name) {
            // Each match builds a new instance; some parts take no parameters, and a null name
            // reaches else and yields null.
            StartPagePartArticles.COMPONENT_NAME -> StartPagePartArticles(params)
            "banner" -> StartPagePartBanner()
            "dynamic" -> StartPagePartTitleGroup()
            "carousel" -> StartPagePartCarousel(params)
            "carousel-large" -> StartPagePartCarouselLarge(params)
            "carousel-extra-large" -> StartPagePartCarouselExtraLarge(params)
            "carousel-small" -> StartPagePartCarouselSmall(params)
            "text" -> StartPagePartText()
            "issue-header" -> StartPagePartLatestIssueHeader(params)
            "podcasts" -> StartPagePartPodcast()
            "single-issue" -> StartPagePartSingleIssue(params)
            "historical" -> StartPagePartHistorical(params)
            else -> null
        }
    }
}
