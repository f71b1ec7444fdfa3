package se.synenia.prenly.domain.model.startpage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The params of a part that shows issues: the titles they are from, how many days back and how
 * many at most, chosen issue ids, and for historical issues the ISO periods back from today.
 */
@Serializable
data class IssueListParams(
    val titles: List<Int> = emptyList(),
    @SerialName("number_of_days") val numberOfDays: Int = 7,
    val limit: Int = 10,
    val issues: List<String> = emptyList(),
    val durations: List<String> = listOf("P1Y"),
    val header: String? = null,
) {
    companion object {
        fun fromMap(params: Map<String, Any?>?): IssueListParams {
            val defaults = IssueListParams()
            if (params == null) return defaults
            return IssueListParams(
                titles = (params["titles"] as? List<*>)?.mapNotNull { (it as? Number)?.toInt() } ?: defaults.titles,
                numberOfDays = (params["number_of_days"] as? Number)?.toInt() ?: defaults.numberOfDays,
                limit = (params["limit"] as? Number)?.toInt() ?: defaults.limit,
                issues = (params["issues"] as? List<*>)?.map { it.toString() } ?: defaults.issues,
                durations = (params["durations"] as? List<*>)?.map { it.toString() } ?: defaults.durations,
                header = params["header"] as? String,
            )
        }
    }
}
