/*
 * A start page part serialized as "carousel-extra-large" that exposes its IssueListParams' titles,
 * limit and issues as its own; built from a map, it gets id -1 and fromMap's parsing.
 */
package se.synenia.prenly.domain.model.startpage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("carousel-extra-large")
data class StartPagePartCarouselExtraLarge(val id: Int = 0, val params: IssueListParams = IssueListParams()) : StartPagePart {
    constructor(params: Map<String, Any?>?) : this(-1, IssueListParams.fromMap(params))

    override val titleIds: List<Int>
        get() = params.titles
    override val issueLimit: Int
        get() = params.limit
    override val issues: List<String>
        get() = params.issues
}
