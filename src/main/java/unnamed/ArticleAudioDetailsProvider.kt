package unnamed

import se.synenia.prenly.domain.model.ArticleAudioInfo

/**
 * Gives the audio details of an article (Koin: PrenlyArticleAudioDetailsProvider).
 */
interface ArticleAudioDetailsProvider {
    suspend fun getArticleAudio(issueId: String, articleId: Int): ArticleAudioInfo
}
