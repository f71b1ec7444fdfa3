/*
 * Wraps two REST interfaces behind one class that returns RxJava Observables. Every public method
 * sends its call through RestApiRequestExecutor in one of two ways: nonCachedApiRequest runs the
 * call on the PrenlyRestApi interface straight away, and cachedApiRequest runs it on the
 * ContextTokenAwarePrenlyRestApi interface. When a CacheTokenManager is present, cachedApiRequest
 * first waits for its token stream. Companion helpers build each call and turn completion-only or
 * single-value results into Observables. Date parameters pass through the instance's yyyy-MM-dd
 * formatter, so helpers that send dates receive the instance as impl.
 */
package se.synenia.prenlyapi.api

import android.os.Build
import io.reactivex.rxjava3.core.Observable
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import se.synenia.prenlyapi.api.model.ArchiveSearchResultTO
import se.synenia.prenlyapi.api.model.AvailableTitlesListResponseTO
import se.synenia.prenlyapi.api.model.ContextTokenStorageProvider
import se.synenia.prenlyapi.api.model.InterstitialAdsResponseTO
import se.synenia.prenlyapi.api.model.IssueListTO
import se.synenia.prenlyapi.api.model.IssueMetaDataResponseTO
import se.synenia.prenlyapi.api.model.MeTO
import se.synenia.prenlyapi.api.model.PodcastEpisodeAudioTO
import se.synenia.prenlyapi.api.model.PodcastEpisodeTO
import se.synenia.prenlyapi.api.model.PodcastStartPageEpisodeResultTO
import se.synenia.prenlyapi.api.model.PodcastTO
import se.synenia.prenlyapi.api.model.TemplateResponseTO
import se.synenia.prenlyapi.api.model.TitleTransferListTO
import se.synenia.prenlyapi.api.model.TransferredFavoritesTO
import se.synenia.prenlyapi.api.model.appconfig.AppConfigurationTO
import se.synenia.prenlyapi.api.model.appconfig.CustomStringTO
import se.synenia.prenlyapi.api.model.audio.ArticleAudioTO
import se.synenia.prenlyapi.api.model.authentication.AuthenticateAccessTokenResponseTO
import se.synenia.prenlyapi.api.model.device.PushRegistrationSettingsTO
import se.synenia.prenlyapi.api.model.request.CommaSeparatedList
import se.synenia.prenlyapi.api.model.request.Duration
import se.synenia.prenlyapi.api.model.startpage.StartPageArticleDataTO
import unnamed.ApiCallAdapter
import unnamed.ApiCallFunction
import unnamed.DispatchFunction

/**
 * cacheTokenManager is optional. When it is null, cached requests run at once with no token step,
 * and clearContextTokenInfo does nothing.
 */
class PrenlyRestApiImpl(prenlyApiRest: PrenlyRestApi, cachedPrenlyApi: ContextTokenAwarePrenlyRestApi,
                        private val cacheTokenManager: PrenlyApiServiceFactory.CacheTokenManager? = null) {
    /**
     * RestApiRequestExecutor is an inner class, so it reads this instance's cacheTokenManager when
     * it decides whether to wait for a token.
     */
    private val restApiRequestExecutor = RestApiRequestExecutor(prenlyApiRest, cachedPrenlyApi)
    /**
     * Joda formatters are immutable, so every formatApiDate call shares this one. The pattern
     * gives a four-digit year, two-digit month and two-digit day joined by hyphens.
     */
    private val formatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")

    /**
     * Only forwards to the token manager. The executor asks that manager for its token stream each
     * time a cached request is built.
     */
    fun clearContextTokenInfo() {
        cacheTokenManager?.clearCacheTokenInfo()
    }

    /**
     * The helper emits Unit once the favourite call completes, so subscribers get one onNext
     * instead of a bare completion.
     */
    fun addFavorites(titleId: Int): Observable<Unit> = restApiRequestExecutor
        .nonCachedApiRequest { addFavoritesCall(titleId, it) }

    fun appConfiguration(): Observable<AppConfigurationTO> {
        // Sends the platform name and the Android release string with the request as a
        // header-style map, named by the X-Prenly keys.
        val params = mapOf("X-Prenly-Device-OS" to "android",
            "X-Prenly-System-Version" to Build.VERSION.RELEASE)
        return restApiRequestExecutor.nonCachedApiRequest { appConfigurationCall(params, it) }
    }

    fun authenticateAuthorizationCode(authorizationCode: String, redirectUri: String?): Observable<AuthenticateAccessTokenResponseTO> = restApiRequestExecutor
        .nonCachedApiRequest { authenticateAuthorizationCodeCall(authorizationCode, redirectUri, it) }

    fun authenticateToken(): Observable<Unit> = restApiRequestExecutor
        .nonCachedApiRequest { authenticateTokenCall(it) }

    /**
     * The request function is an object built here and cast to the non-cached function type, in
     * place of a lambda. The cast is unchecked for the generic types, so a mismatch in its result
     * type would only show when the Observable is used.
     */
    fun authenticateUsername(username: String, password: String, askPolite: Boolean?): Observable<AuthenticateAccessTokenResponseTO> = restApiRequestExecutor
        .nonCachedApiRequest(DispatchFunction(username, password, askPolite) as (PrenlyRestApi) -> Observable<AuthenticateAccessTokenResponseTO>)

    fun checkAccess(issueId: String?): Observable<Unit> = restApiRequestExecutor
        .nonCachedApiRequest { checkAccessCall(issueId, it) }

    /**
     * A locale-keyed request that takes the non-cached route and returns a map from string keys to
     * custom strings.
     */
    fun customStrings(locale: String): Observable<Map<String, CustomStringTO>> = restApiRequestExecutor.nonCachedApiRequest { customStringsCall(locale, it) }

    /**
     * The first of the cachedApiRequest wrappers. It is held back until a cache token arrives
     * whenever a token manager exists.
     */
    fun getAllActiveAds(titleId: Int): Observable<InterstitialAdsResponseTO> = restApiRequestExecutor
        .cachedApiRequest { getAllActiveAdsCall(titleId, it) }

    fun getArticleAudio(issueId: String, articleId: Int): Observable<ArticleAudioTO> = restApiRequestExecutor
        .nonCachedApiRequest { getArticleAudioCall(issueId, articleId, it) }

    /**
     * All four filters go unchanged to getCarouselIssues on the cached interface.
     */
    fun getCarouselIssues(titleIds: CommaSeparatedList<Int>, numberOfDays: Int,
                          startDay: Int, countIssuesPerTitle: Boolean): Observable<IssueListTO> = restApiRequestExecutor
        .cachedApiRequest { getCarouselIssuesCall(titleIds, numberOfDays, startDay, countIssuesPerTitle, it) }

    /**
     * The helper wraps the durations list in CommaSeparatedList, so the caller can pass a plain
     * List.
     */
    fun getHistoricalIssues(titleId: Int, durations: List<Duration>): Observable<IssueListTO> = restApiRequestExecutor
        .cachedApiRequest { getHistoricalIssuesCall(titleId, durations, it) }

    fun getStartPageComponentArticles(componentId: Int): Observable<StartPageArticleDataTO> = restApiRequestExecutor
        .cachedApiRequest { getStartPageComponentArticlesCall(componentId, it) }

    /**
     * Returns the user-data token string exactly as the non-cached interface gives it, with no
     * parsing here.
     */
    fun getUserDataJwt(): Observable<String> = restApiRequestExecutor
        .nonCachedApiRequest { getUserDataJwtCall(it) }

    fun getUserDetails(): Observable<MeTO> = restApiRequestExecutor
        .nonCachedApiRequest { getUserDetailsCall(it) }

    fun logout(): Observable<Unit> = restApiRequestExecutor
        .nonCachedApiRequest { logoutCall(it) }

    fun removeFavorites(titleId: Int): Observable<Unit> = restApiRequestExecutor
        .nonCachedApiRequest { removeFavoritesCall(titleId, it) }

    /**
     * The wrapper takes toDate before fromDate, but the helper receives and forwards them as
     * fromDate then toDate. Both are formatted with this instance's formatter, and a null date
     * stays null.
     */
    fun requestIssueCollection(titleIds: CommaSeparatedList<Int>, limit: Int,
                               offset: Int, toDate: LocalDate?, fromDate: LocalDate?): Observable<IssueListTO> = restApiRequestExecutor
        .cachedApiRequest { requestIssueCollectionCall(titleIds, limit, offset, this, fromDate, toDate, it) }

    fun requestIssueMetadata(issueId: String): Observable<IssueMetaDataResponseTO> = restApiRequestExecutor
        .cachedApiRequest { requestIssueMetadataCall(issueId, it) }

    /**
     * Like authenticateUsername, it passes a prebuilt function object cast to the cached function
     * type. The trailing integer is a constructor argument of that object.
     */
    fun requestIssues(titleId: Int, issueIds: CommaSeparatedList<String>): Observable<IssueListTO> = restApiRequestExecutor
        .cachedApiRequest(ApiCallFunction(titleId, issueIds, 0) as (ContextTokenAwarePrenlyRestApi) -> Observable<IssueListTO>)

    fun requestLatestIssues(titleId: Int, limit: Int): Observable<IssueListTO> = restApiRequestExecutor
        .cachedApiRequest { requestLatestIssuesCall(titleId, limit, it) }

    fun requestPodcast(podcastSlug: String): Observable<PodcastTO> = restApiRequestExecutor
        .cachedApiRequest { requestPodcastCall(podcastSlug, it) }

    fun requestPodcastEpisode(podcastSlug: String, episodeSlug: String): Observable<PodcastEpisodeTO> = restApiRequestExecutor
        .cachedApiRequest { requestPodcastEpisodeCall(podcastSlug, episodeSlug, it) }

    fun requestPodcastEpisodeAudio(podcastSlug: String, episodeSlug: String): Observable<PodcastEpisodeAudioTO> = restApiRequestExecutor
        .nonCachedApiRequest { requestPodcastEpisodeAudioCall(podcastSlug, episodeSlug, it) }

    /**
     * With the defaults, a call with only a slug asks for 20 episodes starting at offset 0.
     */
    fun requestPodcastEpisodes(podcastSlug: String, limit: Int = 20, offset: Int = 0): Observable<List<PodcastEpisodeTO>> = restApiRequestExecutor
        .cachedApiRequest(ApiCallAdapter(podcastSlug, limit, offset, 1) as (ContextTokenAwarePrenlyRestApi) -> Observable<List<PodcastEpisodeTO>>)

    fun requestPodcasts(): Observable<List<PodcastTO>> = restApiRequestExecutor
        .cachedApiRequest { requestPodcastsCall(it) }

    fun requestPushNotificationSettings(): Observable<PushRegistrationSettingsTO> = restApiRequestExecutor
        .nonCachedApiRequest { requestPushNotificationSettingsCall(it) }

    /**
     * Uses a prebuilt function object cast to the non-cached function type.
     */
    fun requestPutPushNotificationSettings(settings: PushRegistrationSettingsTO): Observable<PushRegistrationSettingsTO> = restApiRequestExecutor
        .nonCachedApiRequest(unnamed.ActionLambda2(settings, 5) as (PrenlyRestApi) -> Observable<PushRegistrationSettingsTO>)

    fun requestStartPagePodcastEpisode(componentId: Int): Observable<PodcastStartPageEpisodeResultTO> = restApiRequestExecutor
        .cachedApiRequest { requestStartPagePodcastEpisodeCall(componentId, it) }

    /**
     * Another prebuilt function object, cast to the cached function type. The template names go as
     * a CommaSeparatedList.
     */
    fun requestTemplateInfo(titleId: Int, templateNames: CommaSeparatedList<String>): Observable<TemplateResponseTO> = restApiRequestExecutor
        .cachedApiRequest(ApiCallFunction(titleId, templateNames, 1) as (ContextTokenAwarePrenlyRestApi) -> Observable<TemplateResponseTO>)

    fun requestTitleTransferList(): Observable<TitleTransferListTO> = restApiRequestExecutor
        .nonCachedApiRequest { requestTitleTransferListCall(it) }

    fun requestTitles(userPreferredTitleId: Int): Observable<AvailableTitlesListResponseTO> = restApiRequestExecutor
        .cachedApiRequest { requestTitlesCall(userPreferredTitleId, it) }

    /**
     * Takes the non-cached route. The helper converts enabledTitles to a CommaSeparatedList and
     * formats both dates, then passes limit and offset after the dates, which is a different order
     * from this wrapper's parameters.
     */
    fun searchArchiveItems(enabledTitles: List<Int>, queryText: String, limit: Int, offset: Int, fromDate: LocalDate?, toDate: LocalDate?): Observable<ArchiveSearchResultTO> = restApiRequestExecutor
        .nonCachedApiRequest { searchArchiveItemsCall(enabledTitles, queryText, this, fromDate, toDate, limit, offset, it) }

    fun transferFavorites(): Observable<TransferredFavoritesTO> = restApiRequestExecutor
        .nonCachedApiRequest { transferFavoritesCall(it) }

    /**
     * Formats the date with the shared formatter, and null input gives null. The non-null branch
     * returns from inside let, so the final return is reached only for null.
     */
    private fun formatApiDate(localDate: LocalDate?): String? {
        localDate?.let { date ->
            return date.toString(formatter)
        }
        return null
    }

    /**
     * Keeps the two interfaces apart. Code built on the cached interface can only run through
     * cachedApiRequest, and code on PrenlyRestApi only through nonCachedApiRequest.
     */
    inner class RestApiRequestExecutor constructor(private val nonCachedApi: PrenlyRestApi, val cachedApi: ContextTokenAwarePrenlyRestApi) {

        // Waits for a cache token before running the request when a token manager is present
        fun <T : Any> cachedApiRequest(requestBuilder: (cachedApi: ContextTokenAwarePrenlyRestApi) -> Observable<T>): Observable<T> {
            // The elvis branch runs only when there is no token manager or when
            // requestCacheTokenStream returns null. Otherwise the let block has already returned
            // from the function.
            cacheTokenManager?.requestCacheTokenStream()?.let {
                // flatMap ignores the emitted token and builds a new request for every emission.
                // If the token stream emits twice, two requests go out; if it never emits, no
                // request runs. Errors in the token stream reach the subscriber without any
                // request being made.
                return it.flatMap { requestBuilder.invoke(cachedApi) }
            } ?: return requestBuilder.invoke(cachedApi)
        }

        /**
         * Builds the request right away with no token step. Any cold Observable the interface
         * returns still waits for a subscriber.
         */
        fun <T : Any> nonCachedApiRequest(requestBuilder: (nonCachedApi: PrenlyRestApi) -> Observable<T>): Observable<T> {
            return requestBuilder.invoke(nonCachedApi)
        }
    }

    companion object : KoinComponent {

        /**
         * Builds the instance through RestApiFactory and resolves its third argument from Koin by
         * the PrenlyApi qualifier. That definition must be registered before this call, or Koin
         * fails at resolution.
         */
        fun getInstance(prenlyApiConfiguration: PrenlyApiConfiguration, contextTokenStorage: ContextTokenStorageProvider): PrenlyRestApiImpl {
            return RestApiFactory.createApi(prenlyApiConfiguration, contextTokenStorage,
                get(qualifier = named("PrenlyApi")))
        }

        /**
         * andThen emits Unit only after the favourite call completes. If that call fails, no Unit
         * is emitted and the error reaches the subscriber.
         */
        private fun addFavoritesCall(titleId: Int, it: PrenlyRestApi) = it
            .addFavorite(titleId).andThen(Observable.just(Unit))

        private fun appConfigurationCall(params: Map<String, String>, it: PrenlyRestApi) =
            it.getAppConfiguration(params)

        private fun authenticateAuthorizationCodeCall(authorizationCode: String, redirectUri: String?, it: PrenlyRestApi) =
            it.authenticateAuthorizationCode(authorizationCode, redirectUri)

        /**
         * Follows the same pattern: a completion-only result becomes one Unit emission.
         */
        private fun authenticateTokenCall(it: PrenlyRestApi) = it
            .authenticateToken().andThen(Observable.just(Unit))

        /**
         * Unlike most helpers here it is public, so changing its signature can affect code outside
         * this class.
         */
        fun authenticateUsernameCall(username: String, password: String, askPolite: Boolean?, it: PrenlyRestApi) =
            it.authenticateUsername(username, password, askPolite)

        /**
         * A null issueId is passed to checkAccess unchanged, and success shows up as one Unit.
         */
        private fun checkAccessCall(issueId: String?, it: PrenlyRestApi) = it
            .checkAccess(issueId).andThen(Observable.just(Unit))

        private fun customStringsCall(locale: String, it: PrenlyRestApi) = it.getCustomStrings(locale)

        private fun getAllActiveAdsCall(titleId: Int, it: ContextTokenAwarePrenlyRestApi) =
            it.getAllActiveAds(titleId)

        private fun getArticleAudioCall(issueId: String, articleId: Int, it: PrenlyRestApi) =
            it.getArticleAudio(issueId, articleId)

        private fun getCarouselIssuesCall(titleIds: CommaSeparatedList<Int>, numberOfDays: Int,
                                          startDay: Int, countIssuesPerTitle: Boolean, it: ContextTokenAwarePrenlyRestApi) =
                it.getCarouselIssues(titleIds, numberOfDays, startDay, countIssuesPerTitle)

        /**
         * Wraps the durations in CommaSeparatedList before handing them to the cached interface.
         */
        private fun getHistoricalIssuesCall(titleId: Int, durations: List<Duration>, it: ContextTokenAwarePrenlyRestApi): Observable<IssueListTO> {
            return it.getHistoricalIssues(titleId, CommaSeparatedList(durations))
        }

        private fun getStartPageComponentArticlesCall(componentId: Int, it: ContextTokenAwarePrenlyRestApi) =
            it.getStartPageComponentArticles(componentId)

        private fun getUserDataJwtCall(it: PrenlyRestApi) = it.userDataJwt()

        private fun getUserDetailsCall(it: PrenlyRestApi) = it.me()

        /**
         * On the non-cached route, logout completion becomes one Unit emission.
         */
        private fun logoutCall(it: PrenlyRestApi) =
            it.logout().andThen(Observable.just(Unit))

        private fun removeFavoritesCall(titleId: Int, it: PrenlyRestApi) =
            it.removeFavorite(titleId).andThen(Observable.just(Unit))

        /**
         * Takes the instance as impl because formatApiDate is an instance member that the
         * companion cannot reach otherwise.
         */
        private fun requestIssueCollectionCall(titleIds: CommaSeparatedList<Int>, limit: Int,
                                               offset: Int, impl: PrenlyRestApiImpl, fromDate: LocalDate?, toDate: LocalDate?, it: ContextTokenAwarePrenlyRestApi) =
            it.getIssueCollection(titleIds, limit, offset, impl.formatApiDate(fromDate), impl.formatApiDate(toDate))

        private fun requestIssueMetadataCall(issueId: String, it: ContextTokenAwarePrenlyRestApi) =
            it.getIssueMeta(issueId)

        /**
         * Public, like the other helpers behind the function-object wrappers. It maps to
         * getIssuesLatest on the cached interface.
         */
        fun requestIssuesCall(titleId: Int, issueIds: CommaSeparatedList<String>, it: ContextTokenAwarePrenlyRestApi) =
            it.getIssuesLatest(titleId, issueIds)

        private fun requestLatestIssuesCall(titleId: Int, limit: Int, it: ContextTokenAwarePrenlyRestApi) =
            it.getLatestIssues(titleId, limit)

        private fun requestPodcastCall(podcastSlug: String, it: ContextTokenAwarePrenlyRestApi) = it
            .getPodcast(podcastSlug)

        private fun requestPodcastEpisodeCall(podcastSlug: String, episodeSlug: String, it: ContextTokenAwarePrenlyRestApi) =
            it.getPodcastEpisode(podcastSlug, episodeSlug)

        private fun requestPodcastEpisodeAudioCall(podcastSlug: String, episodeSlug: String, it: PrenlyRestApi) = it
            .getPodcastEpisodeAudio(podcastSlug, episodeSlug)

        /**
         * Public. It forwards slug, limit and offset in that order to getPodcastEpisodes.
         */
        fun requestPodcastEpisodesCall(podcastSlug: String, limit: Int, offset: Int, it: ContextTokenAwarePrenlyRestApi) = it
            .getPodcastEpisodes(podcastSlug, limit, offset)

        private fun requestPodcastsCall(it: ContextTokenAwarePrenlyRestApi) = it.getPodcasts()

        /**
         * toObservable turns the single-value settings result into an Observable so it fits the
         * executor's function type.
         */
        private fun requestPushNotificationSettingsCall(it: PrenlyRestApi) = it
            .getPushNotificationSettings().toObservable()

        /**
         * This also converts to an Observable for the executor.
         */
        fun requestPutPushNotificationSettingsCall(settings: PushRegistrationSettingsTO, it: PrenlyRestApi) = it
            .putPushNotificationSettings(settings).toObservable()

        private fun requestStartPagePodcastEpisodeCall(componentId: Int, it: ContextTokenAwarePrenlyRestApi) =
            it.getStartPagePodcastEpisode(componentId)

        /**
         * Public. It forwards the title and the comma-separated template names to getTemplate.
         */
        fun requestTemplateInfoCall(titleId: Int, templateNames: CommaSeparatedList<String>, it: ContextTokenAwarePrenlyRestApi) = it
            .getTemplate(titleId, templateNames)

        private fun requestTitleTransferListCall(it: PrenlyRestApi) = it.getTitleTransferList()

        private fun requestTitlesCall(userPreferredTitleId: Int, it: ContextTokenAwarePrenlyRestApi) =
            it.getTitles(userPreferredTitleId)

        /**
         * Builds the CommaSeparatedList from enabledTitles on each call. Both dates go through
         * impl.formatApiDate, so a null bound stays null.
         */
        private fun searchArchiveItemsCall(enabledTitles: List<Int>, queryText: String, impl: PrenlyRestApiImpl, fromDate: LocalDate?, toDate: LocalDate?, limit: Int, offset: Int, it: PrenlyRestApi) = it
            .getSearchIssues(CommaSeparatedList(enabledTitles), queryText, impl.formatApiDate(fromDate), impl.formatApiDate(toDate), limit, offset)

        /**
         * Returns the interface's Observable unchanged, with no Unit adaptation, because this call
         * yields a TransferredFavoritesTO.
         */
        private fun transferFavoritesCall(it: PrenlyRestApi) =
            it.transferFavorites()
    }
}
