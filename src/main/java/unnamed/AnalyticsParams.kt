package unnamed

/**
 * The properties of one analytics event, by their names in the event.
 */
sealed interface AnalyticsParams {
    val properties: Map<String, Any?>
}

/**
 * The publication (issue) an event is about.
 */
data class PublicationParams(
    val titleUid: String,
    val titleSlug: String,
    val publicationUid: String,
    val publicationSlug: String,
    val publicationDate: String,
) {
    val properties: Map<String, Any?>
        get() = mapOf(
            "title_uid" to titleUid,
            "title_slug" to titleSlug,
            "publication_uid" to publicationUid,
            "publication_slug" to publicationSlug,
            "publication_date" to publicationDate,
        )
}

data class AppOpenParams(val pushNotificationsEnabled: Boolean) : AnalyticsParams {
    override val properties get() = mapOf("push_notifications_enabled" to pushNotificationsEnabled)
}

data class PushNotificationOpenParams(val uid: String, val sentAt: String, val title: String?, val body: String?) :
    AnalyticsParams {
    override val properties
        get() = mapOf("push_notification_uid" to uid, "push_notification_sent_at" to sentAt, "message_title" to title, "message_body" to body)
}

data class PublicationOpenParams(val publication: PublicationParams) : AnalyticsParams {
    override val properties get() = publication.properties
}

data class TitleOpenParams(val titleUid: String, val titleSlug: String) : AnalyticsParams {
    override val properties get() = mapOf("title_uid" to titleUid, "title_slug" to titleSlug)
}

data class ArticleOpenParams(val pageViewId: String, val publication: PublicationParams, val article: ArticleParams) :
    AnalyticsParams {
    override val properties get() = publication.properties + article.properties + ("page_view_id" to pageViewId)
}

data class ArticleViewParams(
    val pageViewId: String,
    val publication: PublicationParams,
    val article: ArticleParams,
    val pageNumbers: String?,
    val timeSpent: Int,
) : AnalyticsParams {
    override val properties
        get() = publication.properties + article.properties +
            mapOf("page_view_id" to pageViewId, "page_numbers" to pageNumbers, "time_spent" to timeSpent)
}

/**
 * The article an event is about.
 */
data class ArticleParams(val uid: String, val externalId: String?, val name: String?, val slug: String, val sectionSlug: String?) {
    val properties: Map<String, Any?>
        get() = mapOf(
            "article_uid" to uid,
            "article_external_id" to externalId,
            "article_name" to name,
            "article_slug" to slug,
            "section_slug" to sectionSlug,
        )
}

data class ReplicaPageOpenParams(val pageViewId: String, val publication: PublicationParams, val partSlug: String?, val pageNumber: Int) :
    AnalyticsParams {
    override val properties
        get() = publication.properties + mapOf("page_view_id" to pageViewId, "part_slug" to partSlug, "page_number" to pageNumber)
}

data class ReplicaBoxLinkViewParams(
    val pageViewId: String,
    val publication: PublicationParams,
    val pageNumber: Int,
    val destinationUrl: String,
    val externalLinkId: String?,
) : AnalyticsParams {
    override val properties
        get() = publication.properties + mapOf(
            "page_view_id" to pageViewId,
            "page_number" to pageNumber,
            "destination_url" to destinationUrl,
            "external_link_id" to externalLinkId,
        )
}

data class ReplicaPagesViewParams(
    val pageViewId: String,
    val publication: PublicationParams,
    val partSlug: String?,
    val pageNumbers: String,
    val articleUids: String?,
    val timeSpent: Int,
) : AnalyticsParams {
    override val properties
        get() = publication.properties + mapOf(
            "page_view_id" to pageViewId,
            "part_slug" to partSlug,
            "page_numbers" to pageNumbers,
            "article_uids" to articleUids,
            "time_spent" to timeSpent,
        )
}

data class ReplicaBoxLinkClickParams(val link: ReplicaBoxLinkViewParams) : AnalyticsParams {
    override val properties get() = link.properties
}

data class ArticleAudioStartParams(
    val publication: PublicationParams,
    val article: ArticleParams,
    val playbackPosition: Long,
    val audioDuration: Long,
) : AnalyticsParams {
    override val properties
        get() = publication.properties + article.properties +
            mapOf("playback_position" to playbackPosition, "audio_duration" to audioDuration)
}

data class ArticleAudioStopParams(val start: ArticleAudioStartParams, val playedDuration: Long) : AnalyticsParams {
    override val properties get() = start.properties + ("played_duration" to playedDuration)
}

data class ExternalAudioStartParams(val audioEntityId: String, val audioTitle: String, val playbackPosition: Long, val audioDuration: Long) :
    AnalyticsParams {
    override val properties
        get() = mapOf(
            "audio_entity_id" to audioEntityId,
            "audio_title" to audioTitle,
            "playback_position" to playbackPosition,
            "audio_duration" to audioDuration,
        )
}

data class ExternalAudioStopParams(val start: ExternalAudioStartParams, val playedDuration: Long) : AnalyticsParams {
    override val properties get() = start.properties + ("played_duration" to playedDuration)
}

data class PodcastEpisodeStartParams(
    val channelTitle: String,
    val channelSlug: String,
    val episodeTitle: String,
    val episodeEntityId: String,
    val publicationDate: String,
    val playbackPosition: Long,
    val audioDuration: Long,
) : AnalyticsParams {
    override val properties
        get() = mapOf(
            "channel_title" to channelTitle,
            "channel_slug" to channelSlug,
            "episode_title" to episodeTitle,
            "episode_entity_id" to episodeEntityId,
            "publication_date" to publicationDate,
            "playback_position" to playbackPosition,
            "audio_duration" to audioDuration,
        )
}

data class PodcastEpisodeStopParams(val start: PodcastEpisodeStartParams, val playedDuration: Long) : AnalyticsParams {
    override val properties get() = start.properties + ("played_duration" to playedDuration)
}

object TitlesOverviewOpenParams : AnalyticsParams {
    override val properties get() = emptyMap<String, Any?>()
}

data class FavoriteChangedParams(val titleUid: String, val titleSlug: String) : AnalyticsParams {
    override val properties get() = mapOf("title_uid" to titleUid, "title_slug" to titleSlug)
}

data class BannerClickParams(val bannerType: String, val destinationUrl: String) : AnalyticsParams {
    override val properties get() = mapOf("banner_type" to bannerType, "destination_url" to destinationUrl)
}
