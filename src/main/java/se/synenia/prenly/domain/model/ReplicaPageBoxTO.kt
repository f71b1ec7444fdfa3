package se.synenia.prenly.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A box on a printed page as the issue bundle gives it: an article ("article") or a link ("url"),
 * placed in fractions of the page.
 */
@Serializable
data class ReplicaPageBoxTO(
    val type: String,
    val id: Int = 0,
    @SerialName("article_id") val articleId: Int = 0,
    val url: String = "",
    val left: Double = 0.0,
    val top: Double = 0.0,
    val width: Double = 0.0,
    val height: Double = 0.0,
)
