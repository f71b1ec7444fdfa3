package se.synenia.prenly.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Pages shown side by side: a left and a right page, or one page alone at the start or end of a
 * part. partialId is the id the backend shares a spread by.
 */
@Serializable
data class ReplicaSpread(
    val id: Long,
    @SerialName("part_id") val partId: Int,
    val pages: List<ReplicaPage> = emptyList(),
    @SerialName("partial_id") val partialId: String = "",
) {
    val hasPages: Boolean get() = pages.isNotEmpty()

    val firstPageNumber: Int get() = pages.firstOrNull()?.pageNumber ?: 0

    val leftPage: ReplicaPage? get() = pages.firstOrNull()

    val rightPage: ReplicaPage? get() = pages.getOrNull(1)
}
