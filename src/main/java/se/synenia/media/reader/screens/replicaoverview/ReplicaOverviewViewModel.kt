/*
 * Builds the overview of a collective work in IssueDataManager and republishes the manager's
 * streams as LiveData. The item stream is flattened into one list, and the bookmark stream is
 * forwarded, both with postValue. load downloads the context issue first and fixes the order of
 * issue ids. It then seeds the manager with the full context issue plus a placeholder first page
 * for each insert. Finally it downloads the remaining issues one at a time, replacing each issue's
 * data as it arrives. The subscriptions are disposed in onCleared, and the download coroutine ends
 * with viewModelScope.
 */
package se.synenia.media.reader.screens.replicaoverview

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import se.synenia.media.reader.replica.usecase.DownloadIssueUseCase
import se.synenia.media.reader.screens.replicaoverview.adapter.items.Bookmark
import se.synenia.media.reader.screens.replicaoverview.adapter.items.FirstPageItem
import se.synenia.media.reader.screens.replicaoverview.adapter.items.IssueData
import se.synenia.media.reader.screens.replicaoverview.adapter.items.IssueDataManager
import se.synenia.media.reader.screens.replicaoverview.adapter.items.OverviewItem
import se.synenia.media.reader.screens.replicaoverview.adapter.items.SpreadItem
import se.synenia.prenly.domain.model.Issue
import se.synenia.prenly.domain.model.IssueIdentifier

/**
 * The overview of a collective work: the context issue, then the issues inserted in it, each
 * shown as its first page and its spreads once fetched.
 */
class ReplicaOverviewViewModel(
    private val downloadIssue: DownloadIssueUseCase,
    private val application: Application,
) : ViewModel() {

    private val issueDataManager = IssueDataManager()
    private val disposables = CompositeDisposable()
    /**
     * postValue is used because the manager's streams may emit off the main thread.
     */
    private val overviewItems = MutableLiveData<List<OverviewItem>>()
    private val bookmarkItems = MutableLiveData<List<Bookmark>>()
    /**
     * The view model outlives activity recreation, so the second load call that recreation makes
     * returns here without downloading again.
     */
    private var started = false

    val items: LiveData<List<OverviewItem>> get() = overviewItems
    val bookmarks: LiveData<List<Bookmark>> get() = bookmarkItems

    init {
        // Each emission carries every issue's data, and the overview items are concatenated in
        // that order.
        disposables.add(issueDataManager.itemStream.subscribe { data -> overviewItems.postValue(data.flatMap { it.overviewItems }) })
        disposables.add(issueDataManager.bookmarkStream.subscribe(bookmarkItems::postValue))
    }

    fun load(contextIssueId: IssueIdentifier, issueId: IssueIdentifier, spreadId: Long?) {
        if (started) return
        started = true
        viewModelScope.launch {
            // If the context issue cannot be downloaded, the overview stays empty and no error is
            // shown.
            val contextIssue = downloadIssue(contextIssueId).getOrNull() ?: return@launch
            val inserts = contextIssue.insertIssues.orEmpty()
            // For example, context C, opened issue B and inserts [A, B] give [C, B, A]. distinct
            // removes the repeated B.
            val ids = (listOf(contextIssueId, issueId) + inserts.map { it.issueIdentifier }).distinct()
            issueDataManager.updateOrder(ids)
            // Inserts start as unloaded placeholders: the thumbnail, page 1, spread id 0 and a
            // bookmark with an empty name, so they add nothing to the bar.
            issueDataManager.setData(listOf(issueData(contextIssue, spreadId)) + inserts.map { insert ->
                IssueData(insert.issueIdentifier, listOf(
                    FirstPageItem(insert.thumbnail, insert.issueIdentifier, "", 1, Bookmark("", insert.issueIdentifier), false, 0, false, "")
                ), false)
            })
            // The context issue is already complete and is skipped. The others download one after
            // another in id order, so the opened issue comes first. A failed download leaves its
            // placeholder in place.
            for (id in ids.drop(1)) {
                issueDataManager.setLoadingIndicator(id, 0, true)
                downloadIssue(id, contextIssueId).getOrNull()?.let { issueDataManager.updateIssueData(issueData(it, spreadId)) }
            }
        }
    }

    /**
     * The first spread of the issue is its first page; the others are spreads, marked selected
     * when they are the given spread.
     */
    private fun issueData(issue: Issue, selectedSpreadId: Long?): IssueData {
        // A spread whose part id has no entry here gets an empty part name, and so no bookmark
        // entry.
        val parts = issue.parts.associate { it.partId to it.name }
        val items = issue.replicaSpreads.mapIndexed { index, spread ->
            val partName = parts[spread.partId].orEmpty()
            val bookmark = Bookmark(partName, issue.identifier)
            // When selectedSpreadId is null, no spread is selected.
            val selected = spread.id == selectedSpreadId
            if (index == 0) {
                FirstPageItem(spread.leftPage?.thumbnail, issue.identifier, issue.name, spread.firstPageNumber, bookmark,
                    selected, spread.id, true, partName)
            } else {
                // With no right page, the right page number is 0, and the view holder leaves it
                // out of the label.
                SpreadItem(partName, spread.id, spread.firstPageNumber, spread.rightPage?.pageNumber ?: 0,
                    spread.leftPage?.thumbnail, spread.rightPage?.thumbnail, issue.identifier, bookmark, selected)
            }
        }
        return IssueData(issue.identifier, items, true)
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
