package se.synenia.media.reader.screens.articlereader

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.synenia.media.reader.audio.AudioPlayerView.AudioQueueItemModel
import se.synenia.media.reader.job.DownloadDocumentSchemasJob
import se.synenia.media.reader.job.FailStrategy
import se.synenia.media.reader.job.SuccessStrategy
import se.synenia.media.reader.model.IssueProgressRecord
import se.synenia.media.reader.replica.usecase.DownloadIssueUseCase
import se.synenia.media.reader.utils.Preferences
import se.synenia.prenly.domain.model.Article
import se.synenia.prenly.domain.model.Issue
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenlyapi.api.RestApiFactory
import unnamed.ArticleAudioDetailsProvider
import unnamed.RpcClient
import unnamed.SharingApi

/**
 * The state of the article reader: the issue with the schemas of its articles on disk, the
 * reader's text size, the link an article is shared by and its audio.
 */
class ArticleReaderViewModel(
    private val downloadIssue: DownloadIssueUseCase,
    private val rpcClient: RpcClient,
    private val articleAudioDetails: ArticleAudioDetailsProvider,
) : ViewModel() {

    val issue = MutableLiveData<Issue>()
    val failed = MutableLiveData(false)
    val textSize = MutableLiveData(Preferences.getReaderTextSize())
    private var loading = false

    fun load(issueIdentifier: IssueIdentifier, contextIssueIdentifier: IssueIdentifier) {
        if (loading) return
        loading = true
        viewModelScope.launch {
            downloadIssue(issueIdentifier, contextIssueIdentifier).fold({ failed.value = true }) { loaded ->
                withContext(Dispatchers.IO) {
                    DownloadDocumentSchemasJob(loaded, IssueProgressRecord(0), null, SuccessStrategy<Any> {}, FailStrategy { _, _ -> }, false).run()
                }
                issue.value = loaded
            }
        }
    }

    /**
     * The article of each page of the reader, in order.
     */
    fun pages(): List<Article> = issue.value!!.let { issue -> (0 until issue.getPageCount()).map { issue.getPageByPosition(it).article!! } }

    /**
     * The page of the article, or of the article it is a child of.
     */
    fun pageOf(articleId: Int): Int {
        val parentId = issue.value!!.articles.firstOrNull { it.id == articleId }?.parentId ?: articleId
        return pages().indexOfFirst { it.id == parentId }.coerceAtLeast(0)
    }

    fun setTextSize(size: Float) {
        val textSize = size.coerceIn(MIN_TEXT_SIZE, MAX_TEXT_SIZE)
        Preferences.setReaderTextSize(textSize)
        this.textSize.value = textSize
    }

    /**
     * The link the article is shared by.
     */
    suspend fun shareLink(article: Article): String = withContext(Dispatchers.IO) {
        val answer = SharingApi(rpcClient).shareArticle(issue.value!!.id, article.id).blockingGet()
        RestApiFactory.objectMapper.readTree(answer.data).path("url").asText()
    }

    /**
     * The audio of the article, as an item of the audio player.
     */
    suspend fun articleAudio(article: Article): AudioQueueItemModel {
        val issueId = issue.value!!.id
        val audio = articleAudioDetails.getArticleAudio(issueId, article.id)
        return AudioQueueItemModel("article-$issueId-${article.id}", audio.url, article.headline, audio.duration)
    }

    companion object {
        const val MIN_TEXT_SIZE = 12f
        const val MAX_TEXT_SIZE = 32f
    }
}
