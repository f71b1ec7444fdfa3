package se.synenia.prenly.domain.model.startpage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A text on the start page; params["text"] holds it.
 */
@Serializable
@SerialName("text")
data class StartPagePartText(val id: Int = 0, val params: Map<String, String> = emptyMap()) : StartPagePart {
    val text: String
        get() = params["text"].orEmpty()
}
