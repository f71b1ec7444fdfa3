package se.synenia.media.reader.widget.startpage

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.java.KoinJavaComponent
import se.synenia.media.reader.database.IssueComponentDataSource
import se.synenia.media.reader.database.IssueInfoCache
import se.synenia.media.reader.event.IssueUpdatedEvent
import se.synenia.prenly.domain.model.IssueInfo
import se.synenia.prenly.domain.model.startpage.StartPagePartHistorical
import se.synenia.prenlyapi.api.PrenlyRestApiImpl
import se.synenia.prenlyapi.api.model.request.Duration
import se.synenia.prenlyapi.api.model.toIssueInfos
import timber.log.Timber

/**
 * Issues of the past: for each of the part's periods, each title's issue of that long ago.
 */
class HistoricalStartPageComponent(private val part: StartPagePartHistorical) : StartPageIssueComponent(part.issueLimit) {
    private val adapter = CarouselAdapter(THUMBNAIL_HEIGHT_DP)
    private var issues: List<IssueInfo> = emptyList()
    private var request: Disposable? = null

    override fun createIssuesView(context: Context): View = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = this@HistoricalStartPageComponent.adapter
    }

    override fun currentIssues(): List<IssueInfo> = issues

    override fun showIssues(issues: List<IssueInfo>) = adapter.setIssues(issues)

    override fun fetch() {
        val restApi = KoinJavaComponent.get<PrenlyRestApiImpl>(PrenlyRestApiImpl::class.java)
        val durations = part.params.durations.mapNotNull { period ->
            PERIOD.matchEntire(period)?.let { match ->
                Duration(match.groupValues[1].toInt(), Duration.Unit.entries.first { it.designator == match.groupValues[2][0] })
            }
        }
        request?.dispose()
        request = Observable.fromIterable(part.titleIds)
            .concatMap { titleId -> restApi.getHistoricalIssues(titleId, durations) }
            .map { it.toIssueInfos() }
            .reduce(emptyList<IssueInfo>()) { all, some -> all + some }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ fetched ->
                fetched.forEach { IssueInfoCache.update(it, IssueUpdatedEvent.Action.UPDATED, false) }
                issues = fetched.mapNotNull { IssueInfoCache[it.identifier] }
                refresh()
            }, Timber::w)
    }

    override fun setupContent() {
        part.params.header?.let { setHeader(it) }
        setDataSource(IssueComponentDataSource(part.titleIds))
        super.setupContent()
    }

    override fun onDestroyView() {
        request?.dispose()
        super.onDestroyView()
    }

    private companion object {
        const val THUMBNAIL_HEIGHT_DP = 128
        val PERIOD = Regex("P(\\d+)([DWMY])")
    }
}
