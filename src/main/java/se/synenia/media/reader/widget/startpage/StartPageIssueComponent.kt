package se.synenia.media.reader.widget.startpage

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import se.synenia.media.reader.database.IssueComponentDataSource
import se.synenia.media.reader.event.IssueUpdatedEvent
import se.synenia.media.reader.event.net.InternetRestoredEvent
import se.synenia.media.reader.job.FetchIssueListsJob
import se.synenia.media.reader.net.apiRequestHandle.ApiRequestHandler
import se.synenia.prenly.domain.model.IssueInfo

/**
 * A start page part that shows issues under a heading: those of its data source, kept up to date
 * as the issue cache changes. It is finished once it shows an issue.
 */
abstract class StartPageIssueComponent(private val limit: Int) : StartPageProgressComponent(), StartPageComponentWithHeader {
    private var dataSource: IssueComponentDataSource? = null
    private var contentView: LinearLayout? = null
    private var headerView: TextView? = null

    protected abstract fun createIssuesView(context: Context): View

    protected abstract fun showIssues(issues: List<IssueInfo>)

    override fun create(context: Context, scrollView: ViewGroup, startPageView: StartPageView, savedInstanceState: Bundle?, keyPrefix: String): View {
        val header = TextView(context).apply {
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
        registerOnEventBus()
        return contentView!!
    }

    fun getContentView(): View = contentView!!

    fun setDataSource(dataSource: IssueComponentDataSource) {
        this.dataSource = dataSource
        refresh()
    }

    override fun setHeader(header: String) {
        headerView?.text = header
        headerView?.isVisible = header.isNotBlank()
    }

    protected open fun currentIssues(): List<IssueInfo> = dataSource?.getIssues(limit).orEmpty()

    /**
     * Fetches the latest issues of the data source's titles into the issue cache.
     */
    protected open fun fetch() {
        val titleIds = dataSource?.getTitleIds().orEmpty()
        if (titleIds.isEmpty()) return
        ApiRequestHandler.postRequest(object : FetchIssueListsJob(titleIds, limit, null) {
            override fun onDone(done: List<Int>, notFound: List<Int>, errors: Map<List<Int>, Throwable>) = Unit
        })
    }

    protected fun refresh() {
        val issues = currentIssues()
        showIssues(issues)
        setFinished(issues.isNotEmpty())
    }

    fun onEventMainThread(event: IssueUpdatedEvent) {
        if (dataSource?.getTitleIds()?.contains(event.mIssueIdentifier.titleId) == true) refresh()
    }

    fun onEventMainThread(event: InternetRestoredEvent) = fetch()

    override fun setupContent() = fetch()
}
