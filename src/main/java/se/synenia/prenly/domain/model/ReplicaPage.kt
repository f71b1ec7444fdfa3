package se.synenia.prenly.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A printed page of an issue: its PDF and thumbnail on the media host.
 */
@Serializable
data class ReplicaPage(
    val id: Long,
    @SerialName("page_no") val pageNumber: Int,
    val pdf: Media,
    val thumbnail: Media? = null,
    val boxes: List<ReplicaPageBoxTO>? = null,
) {
    fun hasId(id: Long): Boolean = this.id == id
}
