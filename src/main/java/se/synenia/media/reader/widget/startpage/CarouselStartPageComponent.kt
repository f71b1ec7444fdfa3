package se.synenia.media.reader.widget.startpage

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import se.synenia.media.reader.database.IssueComponentDataSource
import se.synenia.prenly.domain.model.IssueInfo
import se.synenia.prenly.domain.model.startpage.StartPagePart

/**
 * A carousel part: its titles' latest issues in a row, with thumbnails thumbnailHeightDp high.
 */
class CarouselStartPageComponent(part: StartPagePart, private val header: String?, private val thumbnailHeightDp: Int) :
    StartPageIssueComponent(part.issueLimit) {
    private val adapter = CarouselAdapter(thumbnailHeightDp)
    private val titleIds = part.titleIds

    override fun createIssuesView(context: Context): View = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = this@CarouselStartPageComponent.adapter
    }

    override fun showIssues(issues: List<IssueInfo>) = adapter.setIssues(issues)

    override fun setupContent() {
        header?.let { setHeader(it) }
        if (titleIds.isNotEmpty()) setDataSource(IssueComponentDataSource(titleIds))
        super.setupContent()
    }
}
