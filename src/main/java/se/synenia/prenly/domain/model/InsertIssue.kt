package se.synenia.prenly.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An issue inserted in another one, placed before or after (anchorRelation) one of its pages
 * (anchorPage, the page number as text).
 */
@Serializable
data class InsertIssue(
    @SerialName("insert_issue") val insertIssueId: IssueIdentifier,
    @SerialName("anchor_relation") val anchorRelation: String = "after",
    @SerialName("anchor_page") val anchorPage: String = "0",
    val thumbnail: Media? = null,
) {
    val issueIdentifier: IssueIdentifier get() = insertIssueId
}
