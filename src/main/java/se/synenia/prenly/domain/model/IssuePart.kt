package se.synenia.prenly.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A part (section) of an issue.
 */
@Serializable
data class IssuePart(
    @SerialName("id") val partId: Int,
    val name: String = "",
)
