/*
 * Declares Retrofit GET endpoints for issues, podcasts, start page components, templates, ads and
 * titles, and each call returns an RxJava Observable that emits the parsed body. The client that
 * createContextTokenAwareRestApi builds reads the stored context token on every request and sets
 * it as the context_token query value, replacing any value of that name. When no token is stored,
 * the request goes out without it. A non-2xx answer reaches the subscriber as an error rather than
 * as a value.
 */
package se.synenia.prenlyapi.api

import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import se.synenia.prenlyapi.api.model.AvailableTitlesListResponseTO
import se.synenia.prenlyapi.api.model.InterstitialAdsResponseTO
import se.synenia.prenlyapi.api.model.IssueListTO
import se.synenia.prenlyapi.api.model.IssueMetaDataResponseTO
import se.synenia.prenlyapi.api.model.PodcastEpisodeTO
import se.synenia.prenlyapi.api.model.PodcastStartPageEpisodeResultTO
import se.synenia.prenlyapi.api.model.PodcastTO
import se.synenia.prenlyapi.api.model.TemplateResponseTO
import se.synenia.prenlyapi.api.model.request.CommaSeparatedList
import se.synenia.prenlyapi.api.model.request.Duration
import se.synenia.prenlyapi.api.model.startpage.StartPageArticleDataTO

/**
 * The backend calls whose answers may be cached. Every request carries the context token (added
 * by the client PrenlyApiServiceFactory builds for this interface), so cached answers of one
 * context are not served in another.
 */
interface ContextTokenAwarePrenlyRestApi {

    @GET("titles/{titleId}/ads")
    fun getAllActiveAds(@Path("titleId") titleId: Int): Observable<InterstitialAdsResponseTO>

    /**
     * Takes the given titles and a window of days starting at startDay, and asks the backend
     * whether to count issues per title; all four values go into the query string.
     */
    @GET("issues/carousel")
    fun getCarouselIssues(@Query("titles") titleIds: CommaSeparatedList<Int>, @Query("number_of_days") numberOfDays: Int,
                          @Query("start_day") startDay: Int,
                          @Query("count_issues_per_title") countIssuesPerTitle: Boolean): Observable<IssueListTO>

    @GET("titles/{titleId}/issues/historical")
    fun getHistoricalIssues(@Path("titleId") titleId: Int,
                            @Query("durations") durations: CommaSeparatedList<Duration>): Observable<IssueListTO>

    @GET("start-page/components/{componentId}/articles")
    fun getStartPageComponentArticles(@Path("componentId") componentId: Int): Observable<StartPageArticleDataTO>

    /**
     * Pages by limit and offset. Retrofit leaves a null fromDate or toDate out of the URL, so
     * passing null means no bound on that side of the date range.
     */
    @GET("issues")
    fun getIssueCollection(@Query("titles") titleIds: CommaSeparatedList<Int>, @Query("limit") limit: Int,
                           @Query("offset") offset: Int, @Query("from") fromDate: String?,
                           @Query("to") toDate: String?): Observable<IssueListTO>

    /**
     * The issue id is a string uid that Retrofit encodes into the path segment, unlike the integer
     * title ids used elsewhere.
     */
    @GET("issues/{issueId}/metadata")
    fun getIssueMeta(@Path("issueId") issueId: String): Observable<IssueMetaDataResponseTO>

    /**
     * Fetches the issues of one title whose uids are listed, so it returns only the issues asked
     * for.
     */
    @GET("titles/{titleId}/issues")
    fun getIssuesLatest(@Path("titleId") titleId: Int,
                        @Query("uids") issueIds: CommaSeparatedList<String>): Observable<IssueListTO>

    /**
     * Asks for at most limit of the title's newest issues.
     */
    @GET("titles/{titleId}/issues/latest")
    fun getLatestIssues(@Path("titleId") titleId: Int, @Query("limit") limit: Int): Observable<IssueListTO>

    @GET("podcasts/{slug}")
    fun getPodcast(@Path("slug") slug: String): Observable<PodcastTO>

    @GET("podcasts/{slug}/episodes/{episodeSlug}")
    fun getPodcastEpisode(@Path("slug") slug: String, @Path("episodeSlug") episodeSlug: String): Observable<PodcastEpisodeTO>

    /**
     * Pages through a podcast's episodes using limit and offset, and the body is a bare JSON
     * array.
     */
    @GET("podcasts/{slug}/episodes")
    fun getPodcastEpisodes(@Path("slug") slug: String, @Query("limit") limit: Int,
                           @Query("offset") offset: Int): Observable<List<PodcastEpisodeTO>>

    @GET("podcasts")
    fun getPodcasts(): Observable<List<PodcastTO>>

    @GET("start-page/components/{componentId}/episodes")
    fun getStartPagePodcastEpisode(@Path("componentId") componentId: Int): Observable<PodcastStartPageEpisodeResultTO>

    @GET("titles/{titleId}/templates")
    fun getTemplate(@Path("titleId") titleId: Int,
                    @Query("names") templateNames: CommaSeparatedList<String>): Observable<TemplateResponseTO>

    /**
     * The preferred title id is sent with every titles request, so titles of different preferences
     * are separate URLs.
     */
    @GET("titles")
    fun getTitles(@Query("user_preferred_title_id") userPreferredTitleId: Int): Observable<AvailableTitlesListResponseTO>
}
