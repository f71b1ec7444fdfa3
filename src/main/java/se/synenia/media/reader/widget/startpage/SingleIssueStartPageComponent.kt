/*
 * Shows a single large issue under an optional header, building on StartPageIssueComponent. Base
 * create calls createIssuesView, which keeps the row's holder. setupContent then sets the header
 * and data source, which shows cached issues, before the base fetch. Every refresh narrows the
 * base issues to one through currentIssues, and showIssues binds that issue into the holder.
 * handleClick opens whichever issue is bound at that moment.
 */
package se.synenia.media.reader.widget.startpage

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import se.synenia.media.reader.database.IssueComponentDataSource
import se.synenia.media.reader.service.issuedownloadservice.IssueDownloadService
import se.synenia.prenly.domain.model.IssueInfo
import se.synenia.prenly.domain.model.startpage.StartPagePart
import unnamed.ClickDispatcher

/**
 * One issue, large: the issue the part names, or else its titles' latest issue. Tapping it opens
 * it.
 */
class SingleIssueStartPageComponent(part: StartPagePart, private val header: String?) : StartPageIssueComponent(LATEST_LIMIT) {
    private val titleIds = part.titleIds
    private val issueIds = part.issues.orEmpty()
    private var holder: IssueViewHolder? = null

    override fun createIssuesView(context: Context): View {
        val holder = IssueViewHolder.create(context, ISSUE_HEIGHT_DP)
        // The click goes to ClickDispatcher with this component and 0.
        holder.itemView.setOnClickListener(ClickDispatcher(this, 0))
        this.holder = holder
        return FrameLayout(context).apply { addView(holder.itemView) }
    }

    /**
     * Narrows the base list to its first issue, or, when the part names issues, to its first issue
     * among them. For example, [a, b, c] with issueIds [b] gives [b]. A named issue is only found
     * among the at most LATEST_LIMIT issues the base gives.
     */
    override fun currentIssues(): List<IssueInfo> =
        super.currentIssues().filter { issueIds.isEmpty() || it.id in issueIds }.take(1)

    override fun showIssues(issues: List<IssueInfo>) {
        // INVISIBLE keeps the row's height reserved while no issue is known. With no issue the
        // holder keeps its last binding but stays hidden.
        holder?.itemView?.visibility = if (issues.isEmpty()) View.INVISIBLE else View.VISIBLE
        issues.firstOrNull()?.let { bindIssue(this, it) }
    }

    override fun setupContent() {
        header?.let { setHeader(it) }
        // Without title ids there is no data source, so the base fetch finds no titles and
        // returns.
        if (titleIds.isNotEmpty()) setDataSource(IssueComponentDataSource(titleIds))
        super.setupContent()
    }

    companion object {
        private const val ISSUE_HEIGHT_DP = 240
        private const val LATEST_LIMIT = 10

        @JvmStatic
        fun bindIssue(component: SingleIssueStartPageComponent, issueInfo: IssueInfo) {
            component.holder?.bind(issueInfo)
        }

        @JvmStatic
        fun handleClick(component: SingleIssueStartPageComponent, view: View) {
            // Does nothing until an issue has been bound.
            val issueInfo = component.holder?.issueInfo ?: return
            IssueDownloadService.forIssue(issueInfo.identifier).open()
        }
    }
}
