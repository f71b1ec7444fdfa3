/*
 * Turns each log call into one named event. The params object is wrapped in a writer function with
 * a fixed int, and sendEvent runs that writer over an EventBuilder and hands the built event to
 * the tracker's client. Nothing is sent or logged until tracker is set. While the tracker state is
 * opted out, only the event name is logged. Consent settings go to the tracker state, while
 * consentReport and consentGranted are kept in fields; SwitchLambda receives this reporter along
 * with each writer.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

import se.synenia.media.reader.base.ssl.PrenlySSLConfigurationProvider;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reporter that builds named analytics events from the given params and hands them to the tracker.
 */
public final class TrackingEventReporter implements AnalyticsReporter {
    /**
     * Client configuration created once per reporter from the context and the SSL configuration
     * provider.
     */
    public final TrackingClientConfig sdk;
    /**
     * Not assigned in this class. While it is null, sendEvent drops every event and setupConsent
     * only records the flag.
     */
    public Tracker tracker;
    public ConsentReport consentReport;
    public GlobalEventDataProvider statisticsModule;
    /**
     * Holds the last statisticsDataConsent passed to setupConsent, even when no tracker was there
     * to receive it.
     */
    public boolean consentGranted;

    public TrackingEventReporter(Context context, PrenlySSLConfigurationProvider configurationProvider) {
        sdk = new TrackingClientConfig(context, configurationProvider);
    }

    @Override
    public final void setupConsent(boolean integrationsEnabled, boolean statisticsDataConsent) {
        Tracker tracker = this.tracker;
        // ConsentSettings takes statistics consent first and integrations second, the reverse of
        // this method's parameters.
        if (tracker != null) tracker.state.update(new ConsentSettings(statisticsDataConsent, integrationsEnabled));
        consentGranted = statisticsDataConsent;
    }

    @Override
    public final void logAppOpen(AppOpenParams appOpenParams) {
        Intrinsics.checkNotNullParameter(appOpenParams, "appOpenParams");
        // Every log method follows this pattern: a null check, a writer holding the params, then
        // sendEvent with the event name. Each ParamsWriter call in this class uses a different
        // int.
        sendEvent(new ParamsWriter(appOpenParams, 12), "prenly_app_open");
    }

    @Override
    public final void logPushNotificationOpen(PushNotificationOpenParams pushNotificationOpenParams) {
        Intrinsics.checkNotNullParameter(pushNotificationOpenParams, "pushNotificationOpenParams");
        sendEvent(new ParamsWriter(pushNotificationOpenParams, 20), "prenly_push_notification_open");
    }

    @Override
    public final void logPublicationOpen(PublicationOpenParams publicationOpenParams) {
        Intrinsics.checkNotNullParameter(publicationOpenParams, "publicationOpenParams");
        sendEvent(new ParamsWriter(publicationOpenParams, 22), "publication_open");
    }

    @Override
    public final void logTitleOpen(TitleOpenParams titleOpenParams) {
        Intrinsics.checkNotNullParameter(titleOpenParams, "titleOpenParams");
        sendEvent(new ParamsWriter(titleOpenParams, 21), "title_open");
    }

    @Override
    public final void logArticleOpen(ArticleOpenParams articleOpenParams) {
        Intrinsics.checkNotNullParameter(articleOpenParams, "articleOpenParams");
        sendEvent(new ParamsWriter(articleOpenParams, 8), "article_open");
    }

    @Override
    public final void logArticleView(ArticleViewParams articleViewParams) {
        Intrinsics.checkNotNullParameter(articleViewParams, "articleViewParams");
        sendEvent(new ParamsWriter(articleViewParams, 9), "article_view");
    }

    @Override
    public final void logReplicaPageOpen(ReplicaPageOpenParams replicaPageOpenParams) {
        Intrinsics.checkNotNullParameter(replicaPageOpenParams, "replicaPageOpenParams");
        sendEvent(new ParamsWriter(replicaPageOpenParams, 11), "replica_page_open");
    }

    @Override
    public final void logReplicaBoxLinkView(ReplicaBoxLinkViewParams replicaBoxLinkViewParams) {
        Intrinsics.checkNotNullParameter(replicaBoxLinkViewParams, "replicaBoxLinkViewParams");
        sendEvent(new ParamsWriter(replicaBoxLinkViewParams, 7), "replica_box_link_view");
    }

    @Override
    public final void logReplicaPagesView(ReplicaPagesViewParams replicaPagesViewParams) {
        Intrinsics.checkNotNullParameter(replicaPagesViewParams, "replicaPagesViewParams");
        sendEvent(new ParamsWriter(replicaPagesViewParams, 24), "replica_pages_view");
    }

    @Override
    public final void logReplicaBoxLinkClick(ReplicaBoxLinkClickParams replicaBoxLinkClickParams) {
        Intrinsics.checkNotNullParameter(replicaBoxLinkClickParams, "replicaBoxLinkClickParams");
        sendEvent(new ParamsWriter(replicaBoxLinkClickParams, 15), "replica_box_link_click");
    }

    @Override
    public final void logArticleAudioStart(ArticleAudioStartParams articleAudioStartParams) {
        Intrinsics.checkNotNullParameter(articleAudioStartParams, "articleAudioStartParams");
        sendEvent(new ParamsWriter(articleAudioStartParams, 16), "article_audio_start");
    }

    @Override
    public final void logArticleAudioStop(ArticleAudioStopParams articleAudioStopParams) {
        Intrinsics.checkNotNullParameter(articleAudioStopParams, "articleAudioStopParams");
        sendEvent(new ParamsWriter(articleAudioStopParams, 14), "article_audio_stop");
    }

    @Override
    public final void logExternalAudioStart(ExternalAudioStartParams externalAudioStartParams) {
        Intrinsics.checkNotNullParameter(externalAudioStartParams, "externalAudioStartParams");
        sendEvent(new ParamsWriter(externalAudioStartParams, 13), "external_audio_start");
    }

    @Override
    public final void logExternalAudioStop(ExternalAudioStopParams externalAudioStopParams) {
        Intrinsics.checkNotNullParameter(externalAudioStopParams, "externalAudioStopParams");
        sendEvent(new ParamsWriter(externalAudioStopParams, 19), "external_audio_stop");
    }

    @Override
    public final void logPodcastEpisodeStart(PodcastEpisodeStartParams podcastEpisodeStartParams) {
        Intrinsics.checkNotNullParameter(podcastEpisodeStartParams, "podcastEpisodeStartParams");
        sendEvent(new ParamsWriter(podcastEpisodeStartParams, 23), "podcast_episode_start");
    }

    @Override
    public final void logPodcastEpisodeStop(PodcastEpisodeStopParams podcastEpisodeStopParams) {
        Intrinsics.checkNotNullParameter(podcastEpisodeStopParams, "podcastEpisodeStopParams");
        sendEvent(new ParamsWriter(podcastEpisodeStopParams, 10), "podcast_episode_stop");
    }

    @Override
    public final void logTitlesOverviewOpen(TitlesOverviewOpenParams titlesOverviewOpenParams) {
        Intrinsics.checkNotNullParameter(titlesOverviewOpenParams, "titlesOverviewOpenParams");
        // The titles overview params are checked for null but never passed on; NoParamsWriter(1)
        // builds the payload without them.
        sendEvent(new NoParamsWriter(1), "titles_overview_open");
    }

    @Override
    public final void logFavoriteAdded(FavoriteChangedParams favoriteChangedParams) {
        Intrinsics.checkNotNullParameter(favoriteChangedParams, "favoriteChangedParams");
        // Adding and removing a favorite share FavoriteParamsWriter, told apart by 0 and 1, and
        // send different event names.
        sendEvent(new FavoriteParamsWriter(favoriteChangedParams, 0), "favorite_title_add");
    }

    @Override
    public final void logFavoriteRemoved(FavoriteChangedParams favoriteChangedParams) {
        Intrinsics.checkNotNullParameter(favoriteChangedParams, "favoriteChangedParams");
        sendEvent(new FavoriteParamsWriter(favoriteChangedParams, 1), "favorite_title_remove");
    }

    @Override
    public final void logBannerClick(BannerClickParams bannerClickParams) {
        Intrinsics.checkNotNullParameter(bannerClickParams, "bannerClickParams");
        sendEvent(new ParamsWriter(bannerClickParams, 18), "banner_click");
    }

    @Override
    public final void dispatch() {
        // no-op
    }

    @Override
    public final void setConsentReport(ConsentReport consentReport) {
        this.consentReport = consentReport;
    }

    /**
     * Builds the named event with the given params writer and sends it, unless tracking is opted out.
     */
    public final void sendEvent(Function1 buildPayload, String event) {
        // A local copy of tracker is used for the whole send. With no tracker, the event is
        // dropped without logging.
        Tracker tracker = this.tracker;
        if (tracker == null) return;
        // The writer is wrapped together with this reporter, and the wrapper runs on a builder
        // only on the send path.
        SwitchLambda applyParams = new SwitchLambda(12, this, buildPayload);
        // The opt-out flag is read from the tracker state's current value on every call.
        if (tracker.state.stateFlow.source.getValue().settings.optOut) {
            Logger logger = tracker.logger;
            String tag = logger.tag;
            Severity level = Severity.Debug;
            // A message is logged only when the configured minimum severity compares at or below
            // the message's level.
            if (logger.config.minSeverity.compareTo(level) <= 0) {
                logger.log(level, tag, "Statwave opt out a new event with name: `" + event + "`", null);
                return;
            }
        } else {
            EventSender sender = tracker.client;
            // The builder starts with the event name. The writer then fills in category, label,
            // metadata, properties and context, which are copied into the AnalyticsEvent.
            EventBuilder builder = new EventBuilder(event);
            applyParams.invoke(builder);
            String category = builder.category;
            String label = builder.label;
            EventMetadata metadata = builder.metadata;
            HashMap properties = builder.properties;
            EventContext context = builder.context;
            // Only a FailedResult counts as a failure; any other send result is logged at Debug as
            // sent.
            if (sender.send(new AnalyticsEvent(event, context, category, label, metadata, properties)) instanceof FailedResult) {
                Logger logger = tracker.logger;
                String tag = logger.tag;
                Severity level = Severity.Error;
                if (logger.config.minSeverity.compareTo(level) <= 0) {
                    logger.log(level, tag, "Statwave can't send a new event with name: `" + event + "`", null);
                    return;
                }
            } else {
                Logger logger = tracker.logger;
                String tag = logger.tag;
                Severity level = Severity.Debug;
                if (logger.config.minSeverity.compareTo(level) <= 0) {
                    logger.log(level, tag, "Statwave sent a new event with nane: `" + event + "`", null);
                }
            }
        }
    }
}
