/*
 * Shows a row of issues, each in an IssueViewHolder whose thumbnail is thumbnailHeightDp high.
 * setIssues replaces the list and rebinds every item. The click listener is set once per holder
 * when it is created, not at each bind, so onIssueClicked reads the holder's issue only when the
 * tap happens.
 */
package se.synenia.media.reader.widget.startpage

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.synenia.media.reader.service.issuedownloadservice.IssueDownloadService
import se.synenia.prenly.domain.model.IssueInfo
import unnamed.PairClickDispatcher

/**
 * Issues in a row; tapping one opens it.
 */
class CarouselAdapter(private val thumbnailHeightDp: Int) : RecyclerView.Adapter<IssueViewHolder>() {
    private var issues: List<IssueInfo> = emptyList()

    fun setIssues(issues: List<IssueInfo>) {
        this.issues = issues
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = issues.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssueViewHolder {
        val holder = IssueViewHolder.create(parent.context, thumbnailHeightDp)
        // The listener is built from the adapter and the holder rather than from an issue, so a
        // recycled holder still acts on whatever issue it shows now.
        holder.itemView.setOnClickListener(PairClickDispatcher(7, this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: IssueViewHolder, position: Int) = holder.bind(issues[position])

    companion object {
        @JvmStatic
        fun onIssueClicked(adapter: CarouselAdapter, holder: IssueViewHolder, view: View) {
            // A holder that has not been bound yet has no issue, so tapping it does nothing.
            val issueInfo = holder.issueInfo ?: return
            IssueDownloadService.forIssue(issueInfo.identifier).open()
        }
    }
}
