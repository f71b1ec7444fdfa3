/*
 * Implements IssueManager as a lazily built singleton. Downloads go to IssueDownloadService, and
 * whether one is running is read from DownloadIssueBundleJob's set of issues fetched for offline
 * reading. The search and listing calls block the calling thread on the REST API and wrap each
 * outcome in a DataResult through request. filterResult and unwrapResult let callers keep the
 * successful results and take their data.
 */
package se.synenia.media.reader.issuemanager

import org.koin.java.KoinJavaComponent
import org.joda.time.LocalDate
import se.synenia.media.reader.database.IssueInfoCache
import se.synenia.media.reader.database.IssuesTable
import se.synenia.media.reader.database.TitleCache
import se.synenia.media.reader.utils.Preferences
import se.synenia.media.reader.issuemanager.query.IssueQuery
import se.synenia.media.reader.job.DownloadIssueBundleJob
import se.synenia.media.reader.issuemanager.query.SearchQuery
import se.synenia.media.reader.service.issuedownloadservice.IssueDownloadService
import se.synenia.prenly.domain.model.HttpError
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.IssueInfo
import se.synenia.prenly.domain.model.archive.ArchiveSearchResult
import se.synenia.prenly.domain.model.net.DataResult
import se.synenia.prenlyapi.api.PrenlyRestApiImpl
import se.synenia.prenlyapi.api.model.IssueListTO
import se.synenia.prenlyapi.api.model.request.CommaSeparatedList
import se.synenia.prenlyapi.api.model.toDomain

/**
 * Downloads issues and tells their state; one instance for the app.
 */
class PrenlyIssueManager private constructor() : IssueManager {

    override fun downloadIssue(identifier: IssueIdentifier, callback: IssueManager.DownloadIssueCallback) =
        IssueDownloadService.forIssue(identifier).downloadForOffline(callback)

    /**
     * True only between markOffline(identifier, true) and markOffline(identifier, false) for the
     * same identifier.
     */
    override fun isDownloadingIssue(issueInfo: IssueInfo): Boolean = DownloadIssueBundleJob.matchesIssue(issueInfo.identifier)

    /**
     * Blocks while the backend searches; failures come back as the result's HttpError.
     */
    fun searchArchiveItems(query: SearchQuery, offset: Int, pageSize: Int): DataResult<ArchiveSearchResult> = request {
        restApi().searchArchiveItems(query.enabledTitles, query.queryText, pageSize, offset, query.fromDate, query.toDate)
            .blockingFirst().toDomain()
    }

    /**
     * Blocks while the backend lists the issues of the query's titles and dates, newest first.
     */
    fun requestIssueCollection(query: IssueQuery, offset: Int, limit: Int): DataResult<IssueListTO> = request {
        // The API takes limit before offset and toDate before fromDate, unlike the search call, so
        // check the order when editing.
        restApi().requestIssueCollection(CommaSeparatedList(query.enabledTitles), limit, offset, query.toDate, query.fromDate)
            .blockingFirst()
    }

    /**
     * Notes how many titles have an issue downloaded, after downloads were added or deleted.
     */
    fun syncDownloadedIssues() =
        Preferences.setDownloadedTitles(TitleCache.getTitles().keys.count { id -> IssueInfoCache.getIssueListCopy(id).any { it.isAvailableOffline } })

    /**
     * Any Exception from the call, blockingFirst included, becomes a failure built by
     * HttpError.from; other Throwables are not caught.
     */
    private fun <T> request(call: () -> T): DataResult<T> = try {
        DataResult.success(call())
    } catch (e: Exception) {
        DataResult.failure(HttpError.from(e))
    }

    /**
     * Looked up from Koin on each request rather than kept in a field.
     */
    private fun restApi(): PrenlyRestApiImpl = KoinJavaComponent.get(PrenlyRestApiImpl::class.java)

    companion object {
        // lazy builds the instance on first use and uses its default synchronized mode, so
        // concurrent first calls share one instance.
        private val issueManager by lazy { PrenlyIssueManager() }

        @JvmStatic
        fun getInstance(): PrenlyIssueManager = issueManager

        // Suits a filter step: only results that indicate success pass.
        @JvmStatic
        fun filterResult(result: DataResult<*>): Boolean = result.indicatesSuccess()

        // Reads the data as it is; filterResult is meant to have kept only successes before this.
        @JvmStatic
        fun <T> unwrapResult(result: DataResult<T>): T = result.data

        /**
         * The IssueInfo of an issue given as a map, under the keys that IssueInfoCache keeps.
         */
        @JvmStatic
        fun fromIssueMap(map: Map<*, *>): IssueInfo = IssueInfo(
            IssueIdentifier((map[IssuesTable.Column.TITLE_ID.toString()] as Number).toInt(), map[IssuesTable.Column.UID.toString()] as String),
            map[IssuesTable.Column.NAME.toString()] as? String ?: "", null,
            (map[IssuesTable.Column.PUBLICATION_DATE.toString()] as? String)?.let(LocalDate::parse), null)
    }
}
