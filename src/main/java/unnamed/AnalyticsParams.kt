/*
 * Describes each analytics event as an immutable value. Every class or object implementing the
 * sealed AnalyticsParams is one event kind, and AnalyticsReporter has a log method taking each of
 * them. PublicationParams and ArticleParams are not events themselves; they are pieces embedded in
 * several events. Stop events carry their whole start event, and the link click carries its whole
 * view event.
 */
package unnamed

/**
 * The properties of one analytics event, by their names in the event.
 */
sealed interface AnalyticsParams

/**
 * The publication (issue) an event is about.
 */
data class PublicationParams(
    val titleUid: String,
    val titleSlug: String,
    val publicationUid: String,
    val publicationSlug: String,
    val publicationDate: String,
)

data class AppOpenParams(val pushNotificationsEnabled: Boolean) : AnalyticsParams

/**
 * title and body are nullable, so a notification without them still produces this event.
 */
data class PushNotificationOpenParams(val uid: String, val sentAt: String, val title: String?, val body: String?) :
    AnalyticsParams

data class PublicationOpenParams(val publication: PublicationParams) : AnalyticsParams

data class TitleOpenParams(val titleUid: String, val titleSlug: String) : AnalyticsParams

data class ArticleOpenParams(val pageViewId: String, val publication: PublicationParams, val article: ArticleParams) :
    AnalyticsParams

data class ArticleViewParams(
    val pageViewId: String,
    val publication: PublicationParams,
    val article: ArticleParams,
    val pageNumbers: String?,
    val timeSpent: Int,
) : AnalyticsParams

/**
 * The article an event is about.
 */
data class ArticleParams(val uid: String, val externalId: String?, val name: String?, val slug: String, val sectionSlug: String?)

data class ReplicaPageOpenParams(val pageViewId: String, val publication: PublicationParams, val partSlug: String?, val pageNumber: Int) :
    AnalyticsParams

data class ReplicaBoxLinkViewParams(
    val pageViewId: String,
    val publication: PublicationParams,
    val pageNumber: Int,
    val destinationUrl: String,
    val externalLinkId: String?,
) : AnalyticsParams

data class ReplicaPagesViewParams(
    val pageViewId: String,
    val publication: PublicationParams,
    val partSlug: String?,
    val pageNumbers: String,
    val articleUids: String?,
    val timeSpent: Int,
) : AnalyticsParams

/**
 * Holds the whole view event, so a click carries the same page number, destination URL and link id
 * fields as a view.
 */
data class ReplicaBoxLinkClickParams(val link: ReplicaBoxLinkViewParams) : AnalyticsParams

data class ArticleAudioStartParams(
    val publication: PublicationParams,
    val article: ArticleParams,
    val playbackPosition: Long,
    val audioDuration: Long,
) : AnalyticsParams

/**
 * Keeps the start event unchanged and adds only the played duration. The external audio and
 * podcast stop events follow the same pattern.
 */
data class ArticleAudioStopParams(val start: ArticleAudioStartParams, val playedDuration: Long) : AnalyticsParams

data class ExternalAudioStartParams(val audioEntityId: String, val audioTitle: String, val playbackPosition: Long, val audioDuration: Long) :
    AnalyticsParams

data class ExternalAudioStopParams(val start: ExternalAudioStartParams, val playedDuration: Long) : AnalyticsParams

data class PodcastEpisodeStartParams(
    val channelTitle: String,
    val channelSlug: String,
    val episodeTitle: String,
    val episodeEntityId: String,
    val publicationDate: String,
    val playbackPosition: Long,
    val audioDuration: Long,
) : AnalyticsParams

data class PodcastEpisodeStopParams(val start: PodcastEpisodeStartParams, val playedDuration: Long) : AnalyticsParams

/**
 * An object because the event carries no values, so every log call receives the same instance.
 */
object TitlesOverviewOpenParams : AnalyticsParams

data class FavoriteChangedParams(val titleUid: String, val titleSlug: String) : AnalyticsParams {
    /**
     * As a getter, this map is rebuilt on each read. A titleUid of "42" gives "title_uid" to "42".
     */
    val properties get() = mapOf("title_uid" to titleUid, "title_slug" to titleSlug)
}

data class BannerClickParams(val bannerType: String, val destinationUrl: String) : AnalyticsParams
