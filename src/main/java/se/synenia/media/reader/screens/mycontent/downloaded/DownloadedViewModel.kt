package se.synenia.media.reader.screens.mycontent.downloaded

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import se.synenia.media.reader.R
import se.synenia.media.reader.database.TitleCache
import se.synenia.media.reader.event.IssueUpdatedEvent
import se.synenia.media.reader.issuemanager.IssueManager
import se.synenia.media.reader.thread.EventBus
import se.synenia.prenly.domain.model.IssueInfo

/**
 * The state of the downloaded issues list: the issues available offline or being downloaded, of
 * every known title, read again whenever an issue changes; and the message shown when there are
 * none.
 */
class DownloadedViewModel(
    application: Application,
    private val eventBus: EventBus,
    private val issueManager: IssueManager,
) : AndroidViewModel(application) {

    private val issues = MutableLiveData(load())

    val message: String get() = getApplication<Application>().getString(R.string.my_content_no_downloads)

    init {
        eventBus.register(this)
    }

    fun issues(): LiveData<List<IssueInfo>> = issues

    fun onEventMainThread(event: IssueUpdatedEvent) {
        issues.value = load()
    }

    private fun load() = DownloadedIssueInfoPreprocessor.process(TitleCache.getTitleIds(), issueManager::isDownloadingIssue)

    override fun onCleared() {
        eventBus.unregister(this)
    }
}
