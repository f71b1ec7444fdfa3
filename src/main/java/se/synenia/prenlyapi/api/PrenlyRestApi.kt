/*
 * Declares the Retrofit endpoints that go out on the plain client, which adds the configuration's
 * headers but never a context token. Calls whose answer body is not needed return Completable. The
 * push settings calls return Single, and the others return Observable. Bodies are read by the
 * scalars converter for String and by Jackson with RestApiFactory.objectMapper for DTOs.
 */
package se.synenia.prenlyapi.api

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import se.synenia.prenlyapi.api.model.ArchiveSearchResultTO
import se.synenia.prenlyapi.api.model.MeTO
import se.synenia.prenlyapi.api.model.PodcastEpisodeAudioTO
import se.synenia.prenlyapi.api.model.TitleTransferListTO
import se.synenia.prenlyapi.api.model.TransferredFavoritesTO
import se.synenia.prenlyapi.api.model.appconfig.AppConfigurationTO
import se.synenia.prenlyapi.api.model.appconfig.CustomStringTO
import se.synenia.prenlyapi.api.model.audio.ArticleAudioTO
import se.synenia.prenlyapi.api.model.authentication.AuthenticateAccessTokenResponseTO
import se.synenia.prenlyapi.api.model.device.PushRegistrationSettingsTO
import se.synenia.prenlyapi.api.model.request.CommaSeparatedList

/**
 * The backend calls whose answers are never cached. Paths are relative to the API base URL.
 */
interface PrenlyRestApi {

    /**
     * Completes on a 2xx answer. The PUT here and the DELETE in removeFavorite use the same path,
     * so they are the two halves of toggling a favourite.
     */
    @PUT("favorites/{titleId}")
    fun addFavorite(@Path("titleId") titleId: Int): Completable

    /**
     * The caller's header map is added when Retrofit builds the request. The factory's interceptor
     * runs afterwards and calls header(), which replaces headers of the same name, so the
     * configuration's headers win over the map on a clash.
     */
    @GET("configuration")
    fun getAppConfiguration(@HeaderMap headers: Map<String, String>): Observable<AppConfigurationTO>

    /**
     * Sends code and redirect_uri as a form body, and Retrofit leaves a null redirectUri out of
     * the form.
     */
    @FormUrlEncoded
    @POST("authenticate/code")
    fun authenticateAuthorizationCode(@Field("code") code: String,
                                      @Field("redirect_uri") redirectUri: String?): Observable<AuthenticateAccessTokenResponseTO>

    @POST("authenticate/token")
    fun authenticateToken(): Completable

    /**
     * askPolite is written as "true" or "false", and when it is null the field is not sent.
     */
    @FormUrlEncoded
    @POST("authenticate")
    fun authenticateUsername(@Field("username") username: String, @Field("password") password: String,
                             @Field("ask_polite") askPolite: Boolean?): Observable<AuthenticateAccessTokenResponseTO>

    /**
     * Succeeds or fails only on the HTTP status. A null issueId asks without the issue_uid query
     * value.
     */
    @GET("access")
    fun checkAccess(@Query("issue_uid") issueId: String?): Completable

    @GET("custom-strings/{locale}")
    fun getCustomStrings(@Path("locale") locale: String): Observable<Map<String, CustomStringTO>>

    @GET("issues/{issueId}/articles/{articleId}/audio")
    fun getArticleAudio(@Path("issueId") issueId: String, @Path("articleId") articleId: Int): Observable<ArticleAudioTO>

    /**
     * Because the scalars converter is registered before Jackson, the String body is handed over
     * as raw text and not parsed as JSON.
     */
    @GET("me/jwt")
    fun userDataJwt(): Observable<String>

    @GET("me")
    fun me(): Observable<MeTO>

    @POST("logout")
    fun logout(): Completable

    @DELETE("favorites/{titleId}")
    fun removeFavorite(@Path("titleId") titleId: Int): Completable

    @GET("podcasts/{slug}/episodes/{episodeSlug}/audio")
    fun getPodcastEpisodeAudio(@Path("slug") podcastSlug: String,
                               @Path("episodeSlug") episodeSlug: String): Observable<PodcastEpisodeAudioTO>

    /**
     * A Single emits exactly one settings object or an error.
     */
    @GET("device/push-settings")
    fun getPushNotificationSettings(): Single<PushRegistrationSettingsTO>

    /**
     * The settings DTO is written to JSON by the Jackson converter, and the backend's stored
     * version comes back.
     */
    @PUT("device/push-settings")
    fun putPushNotificationSettings(@Body settings: PushRegistrationSettingsTO): Single<PushRegistrationSettingsTO>

    @GET("favorites/transfer")
    fun getTitleTransferList(): Observable<TitleTransferListTO>

    /**
     * Pages through search hits using limit and offset, within the optional date range, and the
     * dates are omitted when null.
     */
    @GET("archive/search")
    fun getSearchIssues(@Query("titles") titleIds: CommaSeparatedList<Int>, @Query("q") query: String,
                        @Query("from") fromDate: String?, @Query("to") toDate: String?,
                        @Query("limit") limit: Int, @Query("offset") offset: Int): Observable<ArchiveSearchResultTO>

    /**
     * Posts with no request body and returns which favourites were moved.
     */
    @POST("favorites/transfer")
    fun transferFavorites(): Observable<TransferredFavoritesTO>
}
