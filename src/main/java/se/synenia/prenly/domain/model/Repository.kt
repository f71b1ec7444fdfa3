package se.synenia.prenly.domain.model

import se.synenia.prenly.domain.model.net.ApiEmptyResponse
import se.synenia.prenly.domain.model.net.DataResult
import se.synenia.prenlyapi.api.model.PodcastTO

/**
 * The app's data source: the backend calls its jobs make, with their answers as domain objects.
 */
interface Repository {

    fun authenticate(username: String, password: String, askPolite: Boolean): ApiEmptyResponse

    /**
     * Forgets the context token, so the next cached request fetches a new one.
     */
    fun clearContextTokenData()

    fun requestSupportCode(params: HashMap<String, Any>): DataResult<SupportCodeResponse>

    /**
     * Has the backend check a store purchase; an error when it does not accept it.
     */
    fun validatePurchase(params: PurchaseValidationParams): ApiEmptyResponse

    /**
     * The titles the backend offers, with the given one marked as the user's choice.
     */
    fun requestTitles(userPreferredTitleId: Int): DataResult<List<Title>>

    fun requestPodcasts(): DataResult<List<PodcastTO>>

    fun requestPodcast(slug: String): DataResult<PodcastTO>

    fun requestPodcastEpisodes(slug: String, limit: Int, offset: Int): DataResult<List<PodcastEpisode>>

    fun requestPodcastEpisode(slug: String, episodeSlug: String): DataResult<PodcastEpisode>

    /**
     * The URL the episode's audio plays from; a premium episode needs a logged-in user.
     */
    fun requestPodcastEpisodeAudio(slug: String, episodeSlug: String): DataResult<String>

    fun requestStartPagePodcastEpisodes(componentId: Int): DataResult<List<PodcastEpisode>>
}
