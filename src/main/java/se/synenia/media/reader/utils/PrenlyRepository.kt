/*
 * Implements Repository by calling the REST API or the RPC-based DeviceApi and blocking on the
 * first result, so every method must run off the main thread. Each call is wrapped so that an
 * exception becomes a failed DataResult or an ApiEmptyResponse that carries the error, and callers
 * branch on the result instead of catching. Transfer objects are mapped to domain models before
 * they are returned.
 */
package se.synenia.media.reader.utils

import io.reactivex.rxjava3.core.Observable
import se.synenia.prenly.domain.model.HttpError
import se.synenia.prenly.domain.model.PodcastEpisode
import se.synenia.prenly.domain.model.PurchaseValidationParams
import se.synenia.prenly.domain.model.Repository
import se.synenia.prenly.domain.model.SupportCodeResponse
import se.synenia.prenly.domain.model.Title
import se.synenia.prenly.domain.model.net.ApiEmptyResponse
import se.synenia.prenly.domain.model.net.DataResult
import se.synenia.prenlyapi.api.PrenlyRestApiImpl
import se.synenia.prenlyapi.api.RestApiFactory
import se.synenia.prenlyapi.api.model.PodcastEpisodeTO
import se.synenia.prenlyapi.api.model.toDomain
import unnamed.DeviceApi
import unnamed.RpcClient

/**
 * The repository over the backend: the REST API and the legacy RPC calls, reached on first use.
 * Failures come back as HttpError.
 */
class PrenlyRepository(restApi: Lazy<PrenlyRestApiImpl>, rpcClient: Lazy<RpcClient>) : Repository {

    /**
     * Resolved from the injected Lazy only when a method first uses it.
     */
    private val restApi by restApi

    /**
     * Built once, on first use, around the RPC client.
     */
    private val deviceApi by lazy { DeviceApi(rpcClient.value) }

    /**
     * The token of a successful log-in is stored as the user's token.
     */
    override fun authenticate(username: String, password: String, askPolite: Boolean): ApiEmptyResponse = try {
        val response = restApi.authenticateUsername(username, password, askPolite).blockingFirst()
        // Stored so that UserManager's authorizationHeaders and isLoggedIn see the new session.
        Preferences.setPrenlyToken(response.accessToken)
        // A null error means success.
        ApiEmptyResponse(null)
    } catch (e: Exception) {
        ApiEmptyResponse(HttpError.from(e))
    }

    override fun clearContextTokenData() {
        restApi.clearContextTokenInfo()
    }

    override fun requestSupportCode(params: HashMap<String, Any>): DataResult<SupportCodeResponse> = try {
        val response = deviceApi.requestSupportCode(params).blockingGet()
        // The RPC reply carries its payload as a JSON string in data, which the shared object
        // mapper decodes here; a parse failure lands in the catch as a failure.
        DataResult.success(RestApiFactory.objectMapper.readValue(response.data, SupportCodeResponse::class.java))
    } catch (e: Exception) {
        DataResult.failure(HttpError.from(e))
    }

    override fun validatePurchase(params: PurchaseValidationParams): ApiEmptyResponse = try {
        // Only whether the call throws matters, and the reply is discarded.
        deviceApi.validatePurchase(params).blockingGet()
        ApiEmptyResponse(null)
    } catch (e: Exception) {
        ApiEmptyResponse(HttpError.from(e))
    }

    override fun requestTitles(userPreferredTitleId: Int): DataResult<List<Title>> = try {
        DataResult.success(restApi.requestTitles(userPreferredTitleId).blockingFirst().toDomain())
    } catch (e: Exception) {
        DataResult.failure(HttpError.from(e))
    }

    override fun requestPodcasts() = request(restApi.requestPodcasts())

    override fun requestPodcast(slug: String) = request(restApi.requestPodcast(slug))

    /**
     * The outer map is Observable.map, and the inner one converts each episode in the list.
     */
    override fun requestPodcastEpisodes(slug: String, limit: Int, offset: Int) =
        request(restApi.requestPodcastEpisodes(slug, limit, offset).map { it.map(::toPodcastEpisode) })

    override fun requestPodcastEpisode(slug: String, episodeSlug: String) =
        request(restApi.requestPodcastEpisode(slug, episodeSlug).map(::toPodcastEpisode))

    /**
     * Only the audio URL of the reply is returned.
     */
    override fun requestPodcastEpisodeAudio(slug: String, episodeSlug: String) =
        request(restApi.requestPodcastEpisodeAudio(slug, episodeSlug).map { it.audioUrl })

    override fun requestStartPagePodcastEpisodes(componentId: Int) =
        request(restApi.requestStartPagePodcastEpisode(componentId).map { it.episodes.map(::toPodcastEpisode) })

    /**
     * Used by every podcast call: it takes the first emission, so a stream that completes empty
     * throws NoSuchElementException and also becomes a failure.
     */
    private fun <T : Any> request(call: Observable<T>): DataResult<T> = try {
        DataResult.success(call.blockingFirst())
    } catch (e: Exception) {
        DataResult.failure(HttpError.from(e))
    }

    /**
     * Missing optional text fields become empty strings, so the domain model gets no nulls for
     * them.
     */
    private fun toPodcastEpisode(to: PodcastEpisodeTO) = PodcastEpisode(
        to.guid, to.slug, to.podcastSlug.orEmpty(), to.podcastName.orEmpty(), to.title, to.description.orEmpty(), to.publicationDate,
        to.duration, to.imageUrl.orEmpty(), to.isPremium,
    )
}
