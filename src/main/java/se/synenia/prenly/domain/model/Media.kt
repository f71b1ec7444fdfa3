package se.synenia.prenly.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A file on the media host, fetched by its id.
 */
@Serializable
data class Media @JvmOverloads constructor(
    val id: String,
    @SerialName("mime_type") val mimeType: String,
    val size: Long,
    val checksum: String? = null,
) {
    /**
     * Only media with an id can be fetched.
     */
    fun canBeDownloaded(): Boolean = id.isNotBlank()
}
