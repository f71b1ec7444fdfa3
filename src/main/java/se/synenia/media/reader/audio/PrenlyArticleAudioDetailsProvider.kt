/*
 * Fetches an article's audio details from the backend REST client and turns the answer into the
 * domain model, suspending until that answer arrives.
 */
package se.synenia.media.reader.audio

import kotlinx.coroutines.rx3.awaitFirst
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import se.synenia.prenlyapi.api.PrenlyRestApiImpl
import se.synenia.prenlyapi.api.model.toDomain
import unnamed.ArticleAudioDetailsProvider

/**
 * Gives the audio details of an article, from the backend.
 */
class PrenlyArticleAudioDetailsProvider : ArticleAudioDetailsProvider, KoinComponent {

    /**
     * The client is looked up from Koin on every call, and awaitFirst suspends until the backend's
     * first answer arrives or fails.
     */
    override suspend fun getArticleAudio(issueId: String, articleId: Int) =
        get<PrenlyRestApiImpl>().getArticleAudio(issueId, articleId).awaitFirst().toDomain()
}
