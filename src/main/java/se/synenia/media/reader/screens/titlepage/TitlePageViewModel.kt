/*
 * Holds one title's page state. It looks up the title in TitleCache, derives whether it is a
 * favourite from the TitleManager's favourite ids, and fetches the latest issues once on creation,
 * falling back to IssueInfoCache if the fetch fails. The issues start as an empty list until that
 * fetch completes.
 */
package se.synenia.media.reader.screens.titlepage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import se.synenia.media.reader.database.IssueInfoCache
import se.synenia.media.reader.database.TitleCache
import se.synenia.media.reader.reporting.Analytics
import se.synenia.media.reader.titlemanager.TitleManager
import se.synenia.prenly.domain.model.IssueInfo
import timber.log.Timber

/**
 * The page of one title: the title, whether it is a favourite, and its latest issues, or the
 * cached ones when the backend cannot be reached.
 */
class TitlePageViewModel(private val titleManager: TitleManager, private val titleId: Int) : ViewModel() {

    /**
     * Null if the cache has no title with this id; the open event is then not sent either.
     */
    val title = TitleCache.getTitles()[titleId]

    /**
     * Emits anew each time the favourite id set changes.
     */
    val isFavorite: Flow<Boolean> = titleManager.favoriteTitleIds.map { titleId in it }

    private val latestIssues = MutableStateFlow<List<IssueInfo>>(emptyList())

    val issues: StateFlow<List<IssueInfo>> get() = latestIssues

    init {
        title?.let(Analytics::sendTitleOpen)
        viewModelScope.launch(Dispatchers.IO) {
            // Asks for at most LATEST_LIMIT (12) issues. On failure it logs and shows the cached
            // list for the title.
            latestIssues.value = runCatching { titleManager.requestLatestIssues(titleId, LATEST_LIMIT) }
                .onFailure { Timber.w(it, "Latest issues of title %d not fetched", titleId) }
                .getOrElse { IssueInfoCache.getIssueListCopy(titleId) }
        }
    }

    private companion object {
        const val LATEST_LIMIT = 12
    }
}
