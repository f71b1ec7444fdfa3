/*
 * Articles start page part, either decoded from JSON with an id that defaults to 0 or built from a
 * raw map with id -1; its title IDs come from the parsed params.
 */
package se.synenia.prenly.domain.model.startpage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(StartPagePartArticles.COMPONENT_NAME)
data class StartPagePartArticles(
    @SerialName("id") private val _id: Int? = 0,
    val params: ArticlesParams? = null
): StartPagePart {
    val id: Int
        get() = _id ?: 0

    constructor(params: Map<String, Any?>?): this(
        _id = -1,
        params = ArticlesParams.fromMap(params)
    )

    override val titleIds: List<Int>
        get() = params?.titles.orEmpty()

    companion object {
        const val COMPONENT_NAME = "articles"
    }
}
