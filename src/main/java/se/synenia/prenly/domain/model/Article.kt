package se.synenia.prenly.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An article of an issue. A child article (a fact box, a picture gallery...) names its parent;
 * documentSchema names the schema its text is laid out with; images are its pictures on the media
 * host.
 */
@Serializable
data class Article(
    val id: Int,
    val headline: String,
    @SerialName("parent_id") val parentId: Int? = null,
    @SerialName("document_schema") val documentSchema: String? = null,
    @SerialName("page_no") val pageNumber: Int? = null,
    val section: String? = null,
    val text: String = "",
    val images: List<Media> = emptyList(),
)
