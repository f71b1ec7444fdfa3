/*
 * Holds the archive screen's state and pages through one data source at a time. Every change of
 * query, date range, title filter or cached titles goes through reload, which builds a search or
 * issue source for the current inputs and clears the state. loadNextPage then asks that source for
 * pages in the background and, on the main thread, appends them or records the error. Results from
 * a source that reload has since replaced are dropped by comparing request ids.
 */
package se.synenia.media.reader.screens.archive

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.joda.time.LocalDate
import se.synenia.media.reader.R
import se.synenia.media.reader.archivefiltermanager.ArchiveFilterManager
import se.synenia.media.reader.database.TitleCache
import se.synenia.media.reader.issuemanager.PrenlyIssueManager
import se.synenia.media.reader.issuemanager.query.IssueQuery
import se.synenia.media.reader.issuemanager.query.SearchQuery
import se.synenia.media.reader.reporting.Crashlytics
import se.synenia.media.reader.screens.adapter.items.PublicationPreviewAdapterItem
import se.synenia.media.reader.screens.adapter.items.SearchArticleItem
import se.synenia.media.reader.screens.adapter.items.SearchIssueItem
import se.synenia.media.reader.screens.adapter.items.SearchReplicaItem
import se.synenia.media.reader.screens.archive.datasource.PagingDataSource
import se.synenia.media.reader.screens.archive.datasource.items.SearchSourceArticleItem
import se.synenia.media.reader.screens.archive.datasource.items.SearchSourceIssueItem
import se.synenia.media.reader.screens.archive.datasource.items.SearchSourceItem
import se.synenia.media.reader.screens.archive.datasource.items.SearchSourceReplicaItem
import se.synenia.media.reader.screens.archive.datasource.issues.IssueDataSource
import se.synenia.media.reader.screens.archive.datasource.search.SearchDataSource
import se.synenia.media.reader.screens.archive.datasource.search.api.SearchDataNetworkApi
import se.synenia.media.reader.thread.Dispatch
import se.synenia.prenly.domain.model.HttpError

/**
 * The state of the archive screen: with search text, the hits of the archive search; without, the
 * issues. Both cover the archive's titles that the title filter lets through, published within
 * the date range when one is set, and are loaded a page at a time.
 */
class ArchiveViewModel(
    private val application: Application,
    private val issueManager: PrenlyIssueManager,
    private val archiveFilterManager: ArchiveFilterManager,
    private val crashlytics: Crashlytics,
) : ViewModel() {

    /**
     * items holds every page loaded so far; message is shown when set; loginRequired shows the
     * login button.
     */
    data class State(
        val items: List<PublicationPreviewAdapterItem> = emptyList(),
        val message: String? = null,
        val loginRequired: Boolean = false,
    )

    private val mutableState = MutableLiveData(State())
    val state: LiveData<State> = mutableState
    private var queryText = ""
    var fromDate: LocalDate? = null
        private set
    var toDate: LocalDate? = null
        private set
    private var dataSource: PagingDataSource<SearchSourceItem>? = null
    /**
     * nextOffset is where the next page starts and count is the total the source last reported;
     * both are 0 until a first page arrives.
     */
    private var nextOffset = 0
    private var count = 0
    /**
     * True while a page is in flight, so only one load runs at a time.
     */
    private var loading = false

    init {
        // The first load happens when the title cache update calls back, so the filter in reload
        // sees the titles that update leaves.
        TitleCache.update(false) { _, _ -> reload() }
    }

    val isSearching: Boolean
        get() = queryText.isNotEmpty()

    fun search(text: String) {
        // Compared after trimming, so "news " after "news" does not reload.
        if (text.trim() == queryText) return
        queryText = text.trim()
        reload()
    }

    /**
     * Keeps to what was published from one date to another; nulls bring back all dates.
     */
    fun setDateRange(from: LocalDate?, to: LocalDate?) {
        fromDate = from
        toDate = to
        reload()
    }

    /**
     * Starts over from the first page, with the title filter as it is now.
     */
    fun reload() {
        val filter = archiveFilterManager.archiveFilterTitles
        // A title is kept when it is visible in the archive, selected in the filter and, during a
        // search, searchable by users. For example, an unsearchable title appears when browsing
        // issues but not in search hits.
        val titles = TitleCache.getTitles().values
            .filter { it.isVisibleInArchive && (!isSearching || it.isUserSearchable) && filter.isTitleSelected(it.id) }
            .map { it.id }
        dataSource = if (isSearching) {
            SearchDataSource(SearchDataNetworkApi(issueManager), SearchQuery(titles, queryText, fromDate, toDate))
        } else {
            IssueDataSource(issueManager, IssueQuery(titles, fromDate, toDate))
        }
        // Resetting loading lets the new source start at once, even while the old one is still
        // loading; the old result is then dropped at the request id check.
        nextOffset = 0
        count = 0
        loading = false
        mutableState.value = State()
        loadNextPage()
    }

    /**
     * Loads the next page unless one is loading or all are loaded. The offset counts the entries
     * asked for, as a page may hold fewer items than entries.
     */
    fun loadNextPage() {
        val source = dataSource ?: return
        // The first page is asked for before any total is known; after that, loading stops once
        // the offset reaches the total. With pages of 30 and a total of 65, offsets 0, 30 and 60
        // are asked for, then 90 ≥ 65 ends it; a total of 0 stops after the first page.
        if (loading || (nextOffset > 0 && nextOffset >= count)) return
        loading = true
        // Captured so the next offset is computed from the page actually asked for.
        val offset = nextOffset
        // loadPage blocks while it loads, so it runs off the main thread; both callbacks switch
        // back to the main thread before they touch state.
        Dispatch.async.bg {
            source.loadPage(offset, object : PagingDataSource.LoadPageCallback<SearchSourceItem> {
                override fun onResult(count: Int, items: List<SearchSourceItem>) = Dispatch.async.main {
                    if (source.requestId() != dataSource?.requestId()) return@main
                    this@ArchiveViewModel.count = count
                    nextOffset = offset + source.pageSize
                    loading = false
                    val all = mutableState.value!!.items + items.map(::toAdapterItem)
                    // A fresh State also clears any earlier error message and login flag; the
                    // no-results message shows only when nothing has been loaded at all.
                    mutableState.value = State(all, if (all.isEmpty()) application.getString(R.string.archive_no_results) else null)
                }

                override fun onError(error: Throwable) = Dispatch.async.main {
                    if (source.requestId() != dataSource?.requestId()) return@main
                    crashlytics.recordException(error)
                    loading = false
                    // HTTP 401 or 403 asks the user to log in; any other error shows the general
                    // failure message, and copy keeps the items already shown.
                    val loginRequired = error is HttpError.Status && (error.code == 401 || error.code == 403)
                    val message = if (loginRequired) R.string.archive_login_required else R.string.archive_load_failed
                    mutableState.value = mutableState.value!!.copy(message = application.getString(message), loginRequired = loginRequired)
                }
            })
        }
    }

    /**
     * Anything that is neither an article nor an issue is cast to a replica hit and fails with
     * ClassCastException if it is not one.
     */
    private fun toAdapterItem(item: SearchSourceItem): PublicationPreviewAdapterItem = when (item) {
        is SearchSourceArticleItem -> SearchArticleItem(item)
        is SearchSourceIssueItem -> SearchIssueItem(item)
        else -> SearchReplicaItem(item as SearchSourceReplicaItem)
    }
}
