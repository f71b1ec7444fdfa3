package se.synenia.prenly.domain.model

import android.content.Context
import android.text.format.DateFormat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import org.joda.time.LocalDate

/**
 * A whole issue as the media host hands it out: its parts, its printed pages in spreads, and its
 * articles. The text reader's pages are the articles without a parent, in order; the child
 * articles belong to the page of their parent.
 */
@Serializable
data class Issue(
    @SerialName("title_id") val titleId: Int,
    @SerialName("uid") val id: String,
    val name: String = "",
    @SerialName("title_name") val titleName: String = "",
    @SerialName("publication_date") val publicationDate: String = "",
    @SerialName("last_modified") val lastModified: String? = null,
    val thumbnail: Media? = null,
    val parts: List<IssuePart> = emptyList(),
    @SerialName("spreads") val replicaSpreads: List<ReplicaSpread> = emptyList(),
    val articles: List<Article> = emptyList(),
    @SerialName("insert_issues") val insertIssues: List<InsertIssue>? = null,
) {
    /**
     * The texts of an issue that getString gives.
     */
    enum class Val { Title, Name, PublicationDate }

    val identifier: IssueIdentifier get() = IssueIdentifier(titleId, id)

    @Transient
    private val pages: List<Page> = articles.filter { it.parentId == null }.map { Page(it) }

    fun getPageCount(): Int = pages.size

    fun getPageByPosition(position: Int): Page = pages[position]

    /**
     * The child articles of each parent article, by the parent's id.
     */
    fun getArticleChildrenMap(): Map<Int, List<Article>> =
        articles.filter { it.parentId != null }.groupBy { it.parentId!! }

    /**
     * The id of the spread of the given part that holds the page with that number, or null.
     */
    fun getReplicaSpreadIdByPartIdAndPageNumber(partId: Int, pageNumber: Int): Long? =
        replicaSpreads.firstOrNull { spread -> spread.partId == partId && spread.pages.any { it.pageNumber == pageNumber } }?.id

    /**
     * The publication date is written the way the device's locale writes dates.
     */
    fun getString(context: Context, key: Val): String = when (key) {
        Val.Title -> titleName
        Val.Name -> name
        Val.PublicationDate -> if (publicationDate.isEmpty()) ""
            else DateFormat.getMediumDateFormat(context).format(LocalDate.parse(publicationDate).toDate())
    }
}
