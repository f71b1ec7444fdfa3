package se.synenia.media.reader.podcastmanager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import se.synenia.prenly.domain.model.HttpError
import se.synenia.prenly.domain.model.Repository
import se.synenia.prenly.domain.model.net.DataResult

/**
 * Gives the podcasts: the repository's blocking backend calls, run off the main thread.
 */
class PodcastManager(private val repository: Repository) {

    suspend fun requestPodcasts() = io { repository.requestPodcasts() }

    suspend fun requestPodcast(slug: String) = io { repository.requestPodcast(slug) }

    suspend fun requestEpisodes(slug: String, limit: Int, offset: Int) =
        io { repository.requestPodcastEpisodes(slug, limit, offset) }

    suspend fun requestEpisode(slug: String, episodeSlug: String) = io { repository.requestPodcastEpisode(slug, episodeSlug) }

    suspend fun requestEpisodeAudio(slug: String, episodeSlug: String) =
        io { repository.requestPodcastEpisodeAudio(slug, episodeSlug) }

    suspend fun requestStartPageEpisodes(componentId: Int) = io { repository.requestStartPagePodcastEpisodes(componentId) }

    private suspend fun <T> io(call: () -> T): T = withContext(Dispatchers.IO) { call() }
}

/**
 * Whether the call failed because it needs a logged-in user, as a premium episode's audio does.
 */
fun DataResult<*>.needsLogin() = (error as? HttpError.Status)?.code.let { it == 401 || it == 403 }
