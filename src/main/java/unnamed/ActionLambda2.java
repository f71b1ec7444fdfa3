/*
 * One Function1 whose invoke does one of many unrelated jobs, chosen by kind, using the object
 * captured in target and the call argument obj. The jobs are: building kotlinx serial descriptors,
 * closing a response body, labelling descriptor elements, copying analytics fields into an
 * EventBuilder, merging consent settings, setting OkHttp SSL options, disposing a handle, and
 * calling out to app screens or a supplier. Both fields are set once in a constructor and never
 * change, so each instance always takes the same branch. Kinds 0 to 28 each have a case, and any
 * other value falls to the default branch.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import se.synenia.media.reader.screens.adapter.PublicationPreviewAdapter;
import se.synenia.media.reader.screens.startpage.StartPageFragment;
import se.synenia.media.reader.widget.startpage.PodcastEpisodeItem;
import se.synenia.media.reader.widget.startpage.PodcastStartPageComponent;
import se.synenia.prenlyapi.api.PrenlyRestApi;
import se.synenia.prenlyapi.api.PrenlyRestApiImpl;
import se.synenia.prenlyapi.api.model.device.PushRegistrationSettingsTO;
import app.cash.zipline.internal.bridge.CallsKt;
import app.cash.zipline.internal.bridge.ResultOrCallbackSerializer;
import app.cash.zipline.internal.bridge.ThrowableSerializer;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.internal.StringSerializer;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

public final class ActionLambda2 implements Function1 {
    /**
     * Picks the branch of invoke. Any value outside 0 to 28, negatives included, runs the default
     * branch, which treats target as a StartPageFragment.
     */
    public final int kind;
    /**
     * What the chosen branch reads. Its required type depends on kind, e.g. a SerialDescriptor for
     * 2 or a ReplicaBoxLinkViewParams for 7. Only kinds 1 and 6 check it for null before use.
     */
    public final Object target;

    /**
     * This constructor always sets kind 28, so target must be a Function0, which invoke calls with no
     * arguments.
     */
    public ActionLambda2(Function0 supplier) {
        this.kind = 28;
        // The cast means the supplier must also be a kotlin Lambda, or a ClassCastException is
        // thrown here in the constructor rather than later in invoke.
        this.target = (Lambda) supplier;
    }

    /**
     * The type of obj depends on kind. If kind, target and obj disagree, a ClassCastException is
     * thrown. Side-effect branches all return Unit.INSTANCE.
     */
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                ClassSerialDescriptorBuilder descriptorBuilder = (ClassSerialDescriptorBuilder) obj;
                // obj is the receiver of a descriptor-building block; checkNotNullParameter throws
                // at once if it is null.
                Intrinsics.checkNotNullParameter(descriptorBuilder, "$this$buildSerialDescriptor");
                // Copies the annotation list of the ObjectValueSerializer target onto the
                // descriptor being built; the next check rejects a null list before it is stored.
                List list = ((ObjectValueSerializer) this.target).annotations;
                Intrinsics.checkNotNullParameter(list, "<set-?>");
                descriptorBuilder.setAnnotations(list);
                return Unit.INSTANCE;
            }
            case 1: {
                ResponseBody resource = (ResponseBody) this.target;
                // target may be null for this kind; a null body is skipped and Unit is still
                // returned, so calling this twice is harmless for null.
                if (resource != null) {
                    resource.close();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // obj must be a non-null Integer; unboxing null throws NullPointerException before
                // the descriptor is read.
                int intValue = ((Integer) obj).intValue();
                SerialDescriptor descriptor = (SerialDescriptor) this.target;
                // For index 2 the result is getElementName(2) + ": " + the serial name of
                // getElementDescriptor(2), so the index must be valid for both calls.
                return descriptor.getElementName(intValue) + ": " + descriptor.getElementDescriptor(intValue).getSerialName();
            }
            case 3:
                // Passes the component and the episode item given as obj to a static helper and
                // returns that helper's result unchanged.
                return PodcastStartPageComponent.openEpisode((PodcastStartPageComponent) this.target, (PodcastEpisodeItem) obj);
            case 4: {
                ClassSerialDescriptorBuilder descriptorBuilder = (ClassSerialDescriptorBuilder) obj;
                Intrinsics.checkNotNullParameter(descriptorBuilder, "$this$buildSerialDescriptor");
                // Adds a required "type" element described as a plain string, with no annotations;
                // it comes first, so it gets element index 0.
                descriptorBuilder.element("type", StringSerializer.INSTANCE.getDescriptor(), CollectionsKt.emptyList(), false);
                // The value element gets a contextual descriptor named after the base class's
                // simple name, e.g. kotlinx.serialization.Polymorphic<Shape> for a base class
                // Shape, with no element descriptors and a builder block that does nothing.
                SerialDescriptor valueDescriptor = SerialDescriptorsKt.buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + ((PolymorphicSerializer) this.target).getBaseClass().getSimpleName() + ">", SerialKind.CONTEXTUAL.INSTANCE, new SerialDescriptor[0], builder -> Unit.INSTANCE);
                descriptorBuilder.element("value", valueDescriptor, CollectionsKt.emptyList(), false);
                // Overwrites the builder's annotations with an empty list after both elements are added.
                descriptorBuilder.setAnnotations(CollectionsKt.emptyList());
                return Unit.INSTANCE;
            }
            case 5:
                // Builds the push-settings PUT call from the captured settings and the api passed
                // as obj; whatever the companion returns is handed back as the result.
                return PrenlyRestApiImpl.Companion.requestPutPushNotificationSettingsCall((PushRegistrationSettingsTO) this.target, (PrenlyRestApi) obj);
            case 6: {
                OkHttpClient.Builder config = (OkHttpClient.Builder) obj;
                Intrinsics.checkNotNullParameter(config, "$this$config");
                Pair headerPair = (Pair) this.target;
                // A null pair leaves the client builder's SSL setup as it was; otherwise first is
                // used as the socket factory and second as the trust manager.
                if (headerPair != null) {
                    config.sslSocketFactory((SSLSocketFactory) headerPair.getFirst(), (X509TrustManager) headerPair.getSecond());
                }
                return Unit.INSTANCE;
            }
            case 7: {
                EventBuilder logScope = (EventBuilder) obj;
                // From here on, each log kind casts obj to EventBuilder and writes one key per
                // field read from target. The key strings are the names stored in the event, so
                // changing one changes what the event carries.
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                // target is cast again for each key; a target of the wrong type throws
                // ClassCastException on this first put, before any key is written.
                logScope.put("page_view_id", ((ReplicaBoxLinkViewParams) this.target).getPageViewId());
                logScope.put("destination_url", ((ReplicaBoxLinkViewParams) this.target).getDestinationUrl());
                logScope.put("external_link_id", ((ReplicaBoxLinkViewParams) this.target).getExternalLinkId());
                logScope.put("title_slug", ((ReplicaBoxLinkViewParams) this.target).getPublication().getTitleSlug());
                logScope.put("title_uid", ((ReplicaBoxLinkViewParams) this.target).getPublication().getTitleUid());
                logScope.put("publication_date", ((ReplicaBoxLinkViewParams) this.target).getPublication().getPublicationDate());
                logScope.put("publication_slug", ((ReplicaBoxLinkViewParams) this.target).getPublication().getPublicationSlug());
                logScope.put("publication_uid", ((ReplicaBoxLinkViewParams) this.target).getPublication().getPublicationUid());
                logScope.put("page_number", ((ReplicaBoxLinkViewParams) this.target).getPageNumber());
                return Unit.INSTANCE;
            }
            case 8: {
                EventBuilder logScope = (EventBuilder) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                // Case 9 logs the same keys, and more, from an ArticleViewParams.
                logScope.put("page_view_id", ((ArticleOpenParams) this.target).getPageViewId());
                // Article fields come from getArticle() and publication fields from
                // getPublication(); each key calls the getter again instead of keeping the object.
                logScope.put("article_uid", ((ArticleOpenParams) this.target).getArticle().getUid());
                logScope.put("article_external_id", ((ArticleOpenParams) this.target).getArticle().getExternalId());
                logScope.put("article_name", ((ArticleOpenParams) this.target).getArticle().getName());
                logScope.put("article_slug", ((ArticleOpenParams) this.target).getArticle().getSlug());
                logScope.put("section_slug", ((ArticleOpenParams) this.target).getArticle().getSectionSlug());
                logScope.put("title_slug", ((ArticleOpenParams) this.target).getPublication().getTitleSlug());
                logScope.put("title_uid", ((ArticleOpenParams) this.target).getPublication().getTitleUid());
                logScope.put("publication_date", ((ArticleOpenParams) this.target).getPublication().getPublicationDate());
                logScope.put("publication_slug", ((ArticleOpenParams) this.target).getPublication().getPublicationSlug());
                logScope.put("publication_uid", ((ArticleOpenParams) this.target).getPublication().getPublicationUid());
                return Unit.INSTANCE;
            }
            case 9: {
                EventBuilder logScope = (EventBuilder) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                // Same keys as case 8, plus page_numbers and time_spent, read from the ArticleViewParams.
                logScope.put("page_view_id", ((ArticleViewParams) this.target).getPageViewId());
                logScope.put("article_uid", ((ArticleViewParams) this.target).getArticle().getUid());
                logScope.put("article_external_id", ((ArticleViewParams) this.target).getArticle().getExternalId());
                logScope.put("article_name", ((ArticleViewParams) this.target).getArticle().getName());
                logScope.put("article_slug", ((ArticleViewParams) this.target).getArticle().getSlug());
                logScope.put("section_slug", ((ArticleViewParams) this.target).getArticle().getSectionSlug());
                logScope.put("title_slug", ((ArticleViewParams) this.target).getPublication().getTitleSlug());
                logScope.put("title_uid", ((ArticleViewParams) this.target).getPublication().getTitleUid());
                logScope.put("publication_date", ((ArticleViewParams) this.target).getPublication().getPublicationDate());
                logScope.put("publication_slug", ((ArticleViewParams) this.target).getPublication().getPublicationSlug());
                logScope.put("publication_uid", ((ArticleViewParams) this.target).getPublication().getPublicationUid());
                logScope.put("page_numbers", ((ArticleViewParams) this.target).getPageNumbers());
                logScope.put("time_spent", ((ArticleViewParams) this.target).getTimeSpent());
                return Unit.INSTANCE;
            }
            case 10: {
                EventBuilder logScope = (EventBuilder) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                // Every field but played_duration comes from the start params kept inside the stop
                // params; played_duration is read from the stop params themselves.
                logScope.put("channel_title", ((PodcastEpisodeStopParams) this.target).getStart().getChannelTitle());
                logScope.put("episode_title", ((PodcastEpisodeStopParams) this.target).getStart().getEpisodeTitle());
                logScope.put("episode_entity_id", ((PodcastEpisodeStopParams) this.target).getStart().getEpisodeEntityId());
                logScope.put("channel_slug", ((PodcastEpisodeStopParams) this.target).getStart().getChannelSlug());
                logScope.put("publication_date", ((PodcastEpisodeStopParams) this.target).getStart().getPublicationDate());
                logScope.put("playback_position", ((PodcastEpisodeStopParams) this.target).getStart().getPlaybackPosition());
                logScope.put("audio_duration", ((PodcastEpisodeStopParams) this.target).getStart().getAudioDuration());
                logScope.put("played_duration", ((PodcastEpisodeStopParams) this.target).getPlayedDuration());
                return Unit.INSTANCE;
            }
            case 11: {
                EventBuilder logScope = (EventBuilder) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                // Unlike case 7 there are no link fields here; part_slug is added and the page is
                // given as a single page_number.
                logScope.put("page_view_id", ((ReplicaPageOpenParams) this.target).getPageViewId());
                logScope.put("title_slug", ((ReplicaPageOpenParams) this.target).getPublication().getTitleSlug());
                logScope.put("title_uid", ((ReplicaPageOpenParams) this.target).getPublication().getTitleUid());
                logScope.put("publication_date", ((ReplicaPageOpenParams) this.target).getPublication().getPublicationDate());
                logScope.put("publication_slug", ((ReplicaPageOpenParams) this.target).getPublication().getPublicationSlug());
                logScope.put("publication_uid", ((ReplicaPageOpenParams) this.target).getPublication().getPublicationUid());
                logScope.put("part_slug", ((ReplicaPageOpenParams) this.target).getPartSlug());
                logScope.put("page_number", ((ReplicaPageOpenParams) this.target).getPageNumber());
                return Unit.INSTANCE;
            }
            case 12: {
                EventBuilder logScope = (EventBuilder) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                // The only key this kind writes; the value is put as returned, with no null check.
                logScope.put("push_notifications_enabled", ((AppOpenParams) this.target).getPushNotificationsEnabled());
                return Unit.INSTANCE;
            }
            case 13: {
                EventBuilder logScope = (EventBuilder) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                // Case 19 writes these same four keys, read through getStart(), and adds
                // played_duration.
                logScope.put("audio_entity_id", ((ExternalAudioStartParams) this.target).getAudioEntityId());
                logScope.put("audio_title", ((ExternalAudioStartParams) this.target).getAudioTitle());
                logScope.put("playback_position", ((ExternalAudioStartParams) this.target).getPlaybackPosition());
                logScope.put("audio_duration", ((ExternalAudioStartParams) this.target).getAudioDuration());
                return Unit.INSTANCE;
            }
            case 14: {
                EventBuilder logScope = (EventBuilder) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                logScope.put("title_uid", ((ArticleAudioStopParams) this.target).getStart().getPublication().getTitleUid());
                logScope.put("title_slug", ((ArticleAudioStopParams) this.target).getStart().getPublication().getTitleSlug());
                logScope.put("publication_date", ((ArticleAudioStopParams) this.target).getStart().getPublication().getPublicationDate());
                logScope.put("publication_slug", ((ArticleAudioStopParams) this.target).getStart().getPublication().getPublicationSlug());
                // The key here is publication_id, not publication_uid as in the other publication
                // kinds, though its value still comes from getPublicationUid().
                logScope.put("publication_id", ((ArticleAudioStopParams) this.target).getStart().getPublication().getPublicationUid());
                logScope.put("article_uid", ((ArticleAudioStopParams) this.target).getStart().getArticle().getUid());
                String articleName = ((ArticleAudioStopParams) this.target).getStart().getArticle().getName();
                // A null article name is logged as an empty string, so article_name is never null
                // for this kind; the other fields get no such fallback.
                if (articleName == null) {
                    articleName = "";
                }
                logScope.put("article_name", articleName);
                logScope.put("article_slug", ((ArticleAudioStopParams) this.target).getStart().getArticle().getSlug());
                logScope.put("playback_position", ((ArticleAudioStopParams) this.target).getStart().getPlaybackPosition());
                logScope.put("audio_duration", ((ArticleAudioStopParams) this.target).getStart().getAudioDuration());
                logScope.put("played_duration", ((ArticleAudioStopParams) this.target).getPlayedDuration());
                return Unit.INSTANCE;
            }
            case 15: {
                EventBuilder logScope = (EventBuilder) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                // Same keys as case 7, in the same order, but every value is read through
                // getLink().
                logScope.put("page_view_id", ((ReplicaBoxLinkClickParams) this.target).getLink().getPageViewId());
                logScope.put("destination_url", ((ReplicaBoxLinkClickParams) this.target).getLink().getDestinationUrl());
                logScope.put("external_link_id", ((ReplicaBoxLinkClickParams) this.target).getLink().getExternalLinkId());
                logScope.put("title_slug", ((ReplicaBoxLinkClickParams) this.target).getLink().getPublication().getTitleSlug());
                logScope.put("title_uid", ((ReplicaBoxLinkClickParams) this.target).getLink().getPublication().getTitleUid());
                logScope.put("publication_date", ((ReplicaBoxLinkClickParams) this.target).getLink().getPublication().getPublicationDate());
                logScope.put("publication_slug", ((ReplicaBoxLinkClickParams) this.target).getLink().getPublication().getPublicationSlug());
                logScope.put("publication_uid", ((ReplicaBoxLinkClickParams) this.target).getLink().getPublication().getPublicationUid());
                logScope.put("page_number", ((ReplicaBoxLinkClickParams) this.target).getLink().getPageNumber());
                return Unit.INSTANCE;
            }
            case 16: {
                EventBuilder logScope = (EventBuilder) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                logScope.put("title_uid", ((ArticleAudioStartParams) this.target).getPublication().getTitleUid());
                logScope.put("title_slug", ((ArticleAudioStartParams) this.target).getPublication().getTitleSlug());
                logScope.put("publication_date", ((ArticleAudioStartParams) this.target).getPublication().getPublicationDate());
                logScope.put("publication_slug", ((ArticleAudioStartParams) this.target).getPublication().getPublicationSlug());
                // Same publication_id key as case 14, again filled from getPublicationUid().
                logScope.put("publication_id", ((ArticleAudioStartParams) this.target).getPublication().getPublicationUid());
                logScope.put("article_uid", ((ArticleAudioStartParams) this.target).getArticle().getUid());
                // Same as case 14 but from the start params, and without played_duration.
                String articleName = ((ArticleAudioStartParams) this.target).getArticle().getName();
                if (articleName == null) {
                    articleName = "";
                }
                logScope.put("article_name", articleName);
                logScope.put("article_slug", ((ArticleAudioStartParams) this.target).getArticle().getSlug());
                logScope.put("playback_position", ((ArticleAudioStartParams) this.target).getPlaybackPosition());
                logScope.put("audio_duration", ((ArticleAudioStartParams) this.target).getAudioDuration());
                return Unit.INSTANCE;
            }
            case 17: {
                UserConsentBuilder consent = (UserConsentBuilder) obj;
                Intrinsics.checkNotNullParameter(consent, "$this$addUserConsent");
                ConsentReport settings = (ConsentReport) this.target;
                // tcString must be readable even when purposes, vendors and categories are all
                // null; it is the only field always written.
                String text = settings.tcString;
                // Blank values are stored as null
                consent.tcString = text == null || StringsKt.isBlank(text) ? null : text;
                // Entries are added to consent.purposes; a key already present there takes the value from
                // settings.
                Map consents = settings.purposes;
                if (consents != null) {
                    Iterator iterator = consents.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        String key = (String) entry.getKey();
                        Boolean value = (Boolean) entry.getValue();
                        Map destination = consent.purposes;
                        // value.getClass() makes a null flag throw NullPointerException before the
                        // put; entries copied earlier in this loop stay in consent.purposes.
                        value.getClass();
                        Intrinsics.checkNotNullParameter(key, "key");
                        destination.put(key, value);
                    }
                }
                // vendors follows the same rules as purposes: a null map is skipped and a key
                // already in consent.vendors is overwritten.
                Map otherConsents = settings.vendors;
                if (otherConsents != null) {
                    Iterator iterator = otherConsents.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        String key = (String) entry.getKey();
                        Boolean value = (Boolean) entry.getValue();
                        Map destination = consent.vendors;
                        // A null value stops the copy here, leaving earlier entries already stored
                        // in consent.vendors.
                        value.getClass();
                        Intrinsics.checkNotNullParameter(key, "key");
                        destination.put(key, value);
                    }
                }
                // When categories is null, consent.categories is not touched at all.
                ConsentCategories categories = settings.categories;
                if (categories != null) {
                    // Every ConsentCategory entry is written, even if its flag is null; each reads
                    // its own flag.
                    Iterator iterator = ConsentCategory.getEntries().iterator();
                    while (iterator.hasNext()) {
                        ConsentCategory category = (ConsentCategory) iterator.next();
                        Intrinsics.checkNotNullParameter(category, "it");
                        Boolean enabled;
                        switch (category) {
                            case Functional:
                                enabled = categories.functional;
                                break;
                            case Analytical:
                                enabled = categories.analytical;
                                break;
                            case Marketing:
                                enabled = categories.marketing;
                                break;
                            default:
                                // No branch exists for any ConsentCategory entry other than these three;
                                // such an entry would throw NoWhenBranchMatchedException here.
                                throw new NoWhenBranchMatchedException();
                        }
                        // Each category's id maps to its flag, e.g. with functional true and
                        // analytical null, the Functional id maps to true and the Analytical id to
                        // null, replacing any earlier value for those ids.
                        Map destination = consent.categories;
                        String id = category.getId();
                        destination.put(id, enabled);
                    }
                }
                return Unit.INSTANCE;
            }
            case 18: {
                EventBuilder logScope = (EventBuilder) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                // Only the banner type and destination URL are written, both straight from the
                // click params.
                logScope.put("banner_type", ((BannerClickParams) this.target).getBannerType());
                logScope.put("destination_url", ((BannerClickParams) this.target).getDestinationUrl());
                return Unit.INSTANCE;
            }
            case 19: {
                EventBuilder logScope = (EventBuilder) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                logScope.put("audio_entity_id", ((ExternalAudioStopParams) this.target).getStart().getAudioEntityId());
                logScope.put("audio_title", ((ExternalAudioStopParams) this.target).getStart().getAudioTitle());
                logScope.put("playback_position", ((ExternalAudioStopParams) this.target).getStart().getPlaybackPosition());
                logScope.put("audio_duration", ((ExternalAudioStopParams) this.target).getStart().getAudioDuration());
                logScope.put("played_duration", ((ExternalAudioStopParams) this.target).getPlayedDuration());
                return Unit.INSTANCE;
            }
            case 20: {
                EventBuilder logScope = (EventBuilder) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                // Writes the notification's uid and send time under push_notification_ keys and
                // its title and body under message_ keys.
                logScope.put("push_notification_uid", ((PushNotificationOpenParams) this.target).getUid());
                logScope.put("push_notification_sent_at", ((PushNotificationOpenParams) this.target).getSentAt());
                logScope.put("message_title", ((PushNotificationOpenParams) this.target).getTitle());
                logScope.put("message_body", ((PushNotificationOpenParams) this.target).getBody());
                return Unit.INSTANCE;
            }
            case 21: {
                EventBuilder logScope = (EventBuilder) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                // A title event carries only the two title keys; no publication or page fields are
                // read.
                logScope.put("title_slug", ((TitleOpenParams) this.target).getTitleSlug());
                logScope.put("title_uid", ((TitleOpenParams) this.target).getTitleUid());
                return Unit.INSTANCE;
            }
            case 22: {
                EventBuilder logScope = (EventBuilder) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                // Publication fields come from getPublication() and are written with the
                // publication keys first; unlike the page kinds there is no page_view_id.
                logScope.put("publication_date", ((PublicationOpenParams) this.target).getPublication().getPublicationDate());
                logScope.put("publication_slug", ((PublicationOpenParams) this.target).getPublication().getPublicationSlug());
                logScope.put("publication_uid", ((PublicationOpenParams) this.target).getPublication().getPublicationUid());
                logScope.put("title_slug", ((PublicationOpenParams) this.target).getPublication().getTitleSlug());
                logScope.put("title_uid", ((PublicationOpenParams) this.target).getPublication().getTitleUid());
                return Unit.INSTANCE;
            }
            case 23: {
                EventBuilder logScope = (EventBuilder) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                // Same keys as case 10 except played_duration, read directly from the start params
                // instead of through getStart().
                logScope.put("channel_title", ((PodcastEpisodeStartParams) this.target).getChannelTitle());
                logScope.put("episode_title", ((PodcastEpisodeStartParams) this.target).getEpisodeTitle());
                logScope.put("episode_entity_id", ((PodcastEpisodeStartParams) this.target).getEpisodeEntityId());
                logScope.put("channel_slug", ((PodcastEpisodeStartParams) this.target).getChannelSlug());
                logScope.put("publication_date", ((PodcastEpisodeStartParams) this.target).getPublicationDate());
                logScope.put("playback_position", ((PodcastEpisodeStartParams) this.target).getPlaybackPosition());
                logScope.put("audio_duration", ((PodcastEpisodeStartParams) this.target).getAudioDuration());
                return Unit.INSTANCE;
            }
            case 24: {
                EventBuilder logScope = (EventBuilder) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                // Like case 11, but page_numbers, article_uids and time_spent take the place of
                // the single page_number.
                logScope.put("page_view_id", ((ReplicaPagesViewParams) this.target).getPageViewId());
                logScope.put("title_slug", ((ReplicaPagesViewParams) this.target).getPublication().getTitleSlug());
                logScope.put("title_uid", ((ReplicaPagesViewParams) this.target).getPublication().getTitleUid());
                logScope.put("publication_date", ((ReplicaPagesViewParams) this.target).getPublication().getPublicationDate());
                logScope.put("publication_slug", ((ReplicaPagesViewParams) this.target).getPublication().getPublicationSlug());
                logScope.put("publication_uid", ((ReplicaPagesViewParams) this.target).getPublication().getPublicationUid());
                logScope.put("part_slug", ((ReplicaPagesViewParams) this.target).getPartSlug());
                logScope.put("page_numbers", ((ReplicaPagesViewParams) this.target).getPageNumbers());
                logScope.put("article_uids", ((ReplicaPagesViewParams) this.target).getArticleUids());
                logScope.put("time_spent", ((ReplicaPagesViewParams) this.target).getTimeSpent());
                return Unit.INSTANCE;
            }
            case 25:
                // obj must be a non-null Integer position; the adapter helper's result is returned
                // as it is.
                return PublicationPreviewAdapter.spanSizeAt((PublicationPreviewAdapter) this.target, ((Integer) obj).intValue());
            case 26: {
                ClassSerialDescriptorBuilder descriptorBuilder = (ClassSerialDescriptorBuilder) obj;
                Intrinsics.checkNotNullParameter(descriptorBuilder, "$this$buildClassSerialDescriptor");
                // Elements are added in the order cancelCallback, failure, success, which sets
                // their indexes 0, 1 and 2; reordering these lines changes each index.
                descriptorBuilder.element("cancelCallback", CallsKt.getCancelCallbackSerializer().getDescriptor(), CollectionsKt.emptyList(), false);
                descriptorBuilder.element("failure", ThrowableSerializer.INSTANCE.getDescriptor(), CollectionsKt.emptyList(), false);
                descriptorBuilder.element("success", ((ResultOrCallbackSerializer) this.target).getSuccessSerializer$zipline_release().getDescriptor(), CollectionsKt.emptyList(), false);
                return Unit.INSTANCE;
            }
            case 27:
                ((DisposableHandle) this.target).dispose();
                return Unit.INSTANCE;
            case 28:
                // obj must be non-null though it is otherwise unused; the supplier's own result
                // becomes the result of invoke.
                Intrinsics.checkNotNullParameter(obj, "it");
                return ((Function0) this.target).invoke();
            default:
                // obj is cast to Boolean and passed with the fragment to showProgress, whose
                // result is returned.
                return StartPageFragment.showProgress((StartPageFragment) this.target, (Boolean) obj);
        }
    }

    /**
     * kind chooses the branch and target must have the type that branch casts it to; nothing is
     * checked here, so a mismatch only fails when invoke runs.
     */
    public ActionLambda2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
