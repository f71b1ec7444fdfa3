package se.synenia.media.reader.widget.startpage

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import se.synenia.media.reader.database.IssueComponentDataSource
import se.synenia.prenly.domain.model.IssueInfo
import se.synenia.prenly.domain.model.startpage.IssueListParams
import se.synenia.prenly.domain.model.startpage.StartPagePart
import se.synenia.prenlyapi.api.model.request.CommaSeparatedList
import se.synenia.prenlyapi.api.model.toIssueInfos

/**
 * A carousel part: issues in a row, with thumbnails thumbnailHeightDp high. On its own it shows
 * what the backend gives as the carousel of its titles' last days; in a title group it shows the
 * group's issues.
 */
class CarouselStartPageComponent(private val part: StartPagePart, private val params: IssueListParams, private val thumbnailHeightDp: Int) :
    StartPageIssueComponent(part.issueLimit) {
    private val adapter = CarouselAdapter(thumbnailHeightDp)
    private var standalone = false

    override fun createIssuesView(context: Context): View = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = this@CarouselStartPageComponent.adapter
    }

    override fun showIssues(issues: List<IssueInfo>) = adapter.setIssues(issues)

    override fun fetch() {
        if (!standalone) return super.fetch()
        fetchIssueList { restApi ->
            restApi.getCarouselIssues(CommaSeparatedList(part.titleIds), params.numberOfDays, 0, false).map { it.toIssueInfos() }
        }
    }

    override fun setupContent() {
        standalone = true
        params.header?.let { setHeader(it) }
        setDataSource(IssueComponentDataSource(part.titleIds))
        super.setupContent()
    }
}
