/*
 * Base for start page parts that list issues under a header. create builds a hidden header above
 * the subclass's issue view and registers for events. setupContent, like a restored connection,
 * asks for the data source's titles to be fetched. Each refresh reads currentIssues, hands them to
 * showIssues and marks the part finished only when some issue is shown. Issue updates for the
 * source's titles, setting a data source and fetchIssueList answers all lead to refresh.
 */
package se.synenia.media.reader.widget.startpage

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.java.KoinJavaComponent
import se.synenia.media.reader.database.IssueComponentDataSource
import se.synenia.media.reader.database.IssueInfoCache
import se.synenia.media.reader.event.IssueUpdatedEvent
import se.synenia.media.reader.event.net.InternetRestoredEvent
import se.synenia.media.reader.job.FetchIssueListsJob
import se.synenia.media.reader.net.apiRequestHandle.ApiRequestHandler
import se.synenia.prenly.domain.model.IssueInfo
import se.synenia.prenlyapi.api.PrenlyRestApiImpl
import timber.log.Timber

/**
 * A start page part that shows issues under a heading: those of its data source, kept up to date
 * as the issue cache changes. It is finished once it shows an issue.
 */
abstract class StartPageIssueComponent(private val limit: Int) : StartPageProgressComponent(), StartPageComponentWithHeader {
    private var dataSource: IssueComponentDataSource? = null
    /**
     * Once set by fetchIssueList, this list replaces the data source's issues in currentIssues.
     */
    private var fetchedIssues: List<IssueInfo>? = null
    private var request: Disposable? = null
    private var contentView: LinearLayout? = null
    private var headerView: TextView? = null

    protected abstract fun createIssuesView(context: Context): View

    protected abstract fun showIssues(issues: List<IssueInfo>)

    override fun create(context: Context, scrollView: ViewGroup, startPageView: StartPageView, savedInstanceState: Bundle?, keyPrefix: String): View {
        val header = TextView(context).apply {
            // Stays hidden until setHeader gets a non-blank text.
            isVisible = false
            setTextAppearance(android.R.style.TextAppearance_Medium)
            setPadding(24, 16, 24, 8)
        }
        headerView = header
        contentView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(header)
            addView(createIssuesView(context))
        }
        // The onEventMainThread handlers below depend on this registration. onDestroyView removes
        // it.
        registerOnEventBus()
        return contentView!!
    }

    /**
     * Throws if called before create.
     */
    fun getContentView(): View = contentView!!

    fun setDataSource(dataSource: IssueComponentDataSource) {
        this.dataSource = dataSource
        refresh()
    }

    override fun setHeader(header: String) {
        headerView?.text = header
        headerView?.isVisible = header.isNotBlank()
    }

    /**
     * Prefers the backend's last answer, then the data source's first limit issues, and otherwise
     * returns an empty list.
     */
    protected open fun currentIssues(): List<IssueInfo> = fetchedIssues ?: dataSource?.getIssues(limit).orEmpty()

    /**
     * Shows the issues the backend answers with, in its order, and keeps them in the issue cache.
     */
    protected fun fetchIssueList(call: (PrenlyRestApiImpl) -> Observable<List<IssueInfo>>) {
        // Drops any earlier request still running, so only the latest call's answer is shown.
        request?.dispose()
        request = call(KoinJavaComponent.get(PrenlyRestApiImpl::class.java))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ fetched ->
                fetched.forEach { IssueInfoCache.update(it, IssueUpdatedEvent.Action.UPDATED, false) }
                // Reads each issue back from the cache and drops any that are missing, keeping the
                // backend's order capped at limit. On failure the error is only logged and the
                // view stays as it was.
                fetchedIssues = fetched.mapNotNull { IssueInfoCache[it.identifier] }.take(limit)
                refresh()
            }, Timber::w)
    }

    /**
     * Fetches the latest issues of the data source's titles into the issue cache.
     */
    protected open fun fetch() {
        val titleIds = dataSource?.getTitleIds().orEmpty()
        // With no data source or no titles there is nothing to fetch.
        if (titleIds.isEmpty()) return
        ApiRequestHandler.postRequest(object : FetchIssueListsJob(titleIds, limit, null) {
            // The job's results are ignored here.
            override fun onDone(done: List<Int>, notFound: List<Int>, errors: Map<List<Int>, Throwable>) = Unit
        })
    }

    protected fun refresh() {
        val issues = currentIssues()
        showIssues(issues)
        // A part that shows no issue stays unfinished. For example, an empty cache before the
        // first fetch gives false.
        setFinished(issues.isNotEmpty())
    }

    fun onEventMainThread(event: IssueUpdatedEvent) {
        // Refreshes only for issues of this source's titles. Without a data source every event is
        // ignored.
        if (dataSource?.getTitleIds()?.contains(event.mIssueIdentifier.titleId) == true) refresh()
    }

    fun onEventMainThread(event: InternetRestoredEvent) = fetch()

    override fun setupContent() = fetch()

    override fun onDestroyView() {
        // Dispose the request before the base unregisters, so a late answer cannot call refresh on
        // a torn-down view.
        request?.dispose()
        super.onDestroyView()
    }
}
