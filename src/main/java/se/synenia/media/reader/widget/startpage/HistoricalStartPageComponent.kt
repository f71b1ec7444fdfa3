/*
 * Shows past issues of the part's titles in a horizontal row. fetch turns each period string into
 * a Duration and drops any that do not fit the pattern. It then asks the API for each title's
 * historical issues, one title at a time in the order of part.titleIds, and joins the answers into
 * one list. setupContent sets the header and the data source before handing on to the base class.
 */
package se.synenia.media.reader.widget.startpage

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.core.Observable
import se.synenia.media.reader.database.IssueComponentDataSource
import se.synenia.prenly.domain.model.IssueInfo
import se.synenia.prenly.domain.model.startpage.StartPagePartHistorical
import se.synenia.prenlyapi.api.model.request.Duration
import se.synenia.prenlyapi.api.model.toIssueInfos

/**
 * Issues of the past: for each of the part's periods, each title's issue of that long ago.
 */
class HistoricalStartPageComponent(private val part: StartPagePartHistorical) : StartPageIssueComponent(part.issueLimit) {
    /**
     * Uses the same adapter as the carousel, with a fixed thumbnail height of THUMBNAIL_HEIGHT_DP.
     */
    private val adapter = CarouselAdapter(THUMBNAIL_HEIGHT_DP)

    override fun createIssuesView(context: Context): View = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = this@HistoricalStartPageComponent.adapter
    }

    override fun showIssues(issues: List<IssueInfo>) = adapter.setIssues(issues)

    override fun fetch() {
        // Example: "P2W" gives Duration(2, the unit whose designator is 'W'), while "P1H" or "2W"
        // do not match and are left out. first throws if no Unit has the matched letter as its
        // designator.
        val durations = part.params.durations.mapNotNull { period ->
            PERIOD.matchEntire(period)?.let { match ->
                Duration(match.groupValues[1].toInt(), Duration.Unit.entries.first { it.designator == match.groupValues[2][0] })
            }
        }
        fetchIssueList { restApi ->
            Observable.fromIterable(part.titleIds)
                .concatMap { titleId -> restApi.getHistoricalIssues(titleId, durations) }
                .map { it.toIssueInfos() }
                .reduce(emptyList<IssueInfo>()) { all, some -> all + some }
                .toObservable()
        }
    }

    override fun setupContent() {
        part.params.header?.let { setHeader(it) }
        setDataSource(IssueComponentDataSource(part.titleIds))
        super.setupContent()
    }

    private companion object {
        const val THUMBNAIL_HEIGHT_DP = 128
        /**
         * matchEntire requires the whole string to fit the pattern: a P, one or more digits, then
         * one of D, W, M or Y.
         */
        val PERIOD = Regex("P(\\d+)([DWMY])")
    }
}
