/*
 * Declares one log method for each AnalyticsParams event type, with each method taking that type.
 * It also has consent setup and a dispatch step for events that are held back. Favorites are the
 * exception: adding and removing share FavoriteChangedParams, so the method called tells the two
 * apart, not its argument.
 */
package unnamed

/**
 * An analytics service that the app's events are reported to.
 */
interface AnalyticsReporter {

    /**
     * Takes two separate flags, so integrations and statistics consent are passed independently.
     */
    fun setupConsent(integrationsEnabled: Boolean, statisticsDataConsent: Boolean)

    fun setConsentReport(consentReport: ConsentReport)

    fun logAppOpen(appOpenParams: AppOpenParams)

    fun logPushNotificationOpen(pushNotificationOpenParams: PushNotificationOpenParams)

    fun logPublicationOpen(publicationOpenParams: PublicationOpenParams)

    fun logTitleOpen(titleOpenParams: TitleOpenParams)

    fun logArticleOpen(articleOpenParams: ArticleOpenParams)

    fun logArticleView(articleViewParams: ArticleViewParams)

    fun logReplicaPageOpen(replicaPageOpenParams: ReplicaPageOpenParams)

    fun logReplicaBoxLinkView(replicaBoxLinkViewParams: ReplicaBoxLinkViewParams)

    fun logReplicaPagesView(replicaPagesViewParams: ReplicaPagesViewParams)

    fun logReplicaBoxLinkClick(replicaBoxLinkClickParams: ReplicaBoxLinkClickParams)

    fun logArticleAudioStart(articleAudioStartParams: ArticleAudioStartParams)

    fun logArticleAudioStop(articleAudioStopParams: ArticleAudioStopParams)

    fun logExternalAudioStart(externalAudioStartParams: ExternalAudioStartParams)

    fun logExternalAudioStop(externalAudioStopParams: ExternalAudioStopParams)

    fun logPodcastEpisodeStart(podcastEpisodeStartParams: PodcastEpisodeStartParams)

    fun logPodcastEpisodeStop(podcastEpisodeStopParams: PodcastEpisodeStopParams)

    /**
     * Takes the singleton TitlesOverviewOpenParams, which carries no values, so every call passes
     * the same object.
     */
    fun logTitlesOverviewOpen(titlesOverviewOpenParams: TitlesOverviewOpenParams)

    fun logFavoriteAdded(favoriteChangedParams: FavoriteChangedParams)

    fun logFavoriteRemoved(favoriteChangedParams: FavoriteChangedParams)

    fun logBannerClick(bannerClickParams: BannerClickParams)

    /**
     * Sends what the reporter holds back.
     */
    fun dispatch()
}
