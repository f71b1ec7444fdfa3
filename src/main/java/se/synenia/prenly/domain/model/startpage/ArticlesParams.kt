/*
 * fromMap keeps only the numeric entries of map["titles"], truncated to Int; a missing list gives
 * no titles and a null map gives null.
 */
package se.synenia.prenly.domain.model.startpage

import kotlinx.serialization.Serializable

/**
 * The titles whose articles an articles part shows.
 */
@Serializable
data class ArticlesParams(val titles: List<Int> = emptyList()) {
    companion object {
        fun fromMap(params: Map<String, Any?>?): ArticlesParams? = params?.let { map ->
            ArticlesParams((map["titles"] as? List<*>)?.mapNotNull { (it as? Number)?.toInt() } ?: emptyList())
        }
    }
}
