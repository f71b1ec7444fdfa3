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
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * One class stands for many small functions: kind picks the body in invoke and fixes which type
 * target must hold.
 */
public final class ActionLambda2 implements Function1 {
    public final int kind;
    public final Object target;

    /**
     * This constructor always sets kind 28, so target must be a Function0, which invoke calls with no
     * arguments.
     */
    public ActionLambda2(Function0 supplier) {
        this.kind = 28;
        this.target = (Lambda) supplier;
    }

    /**
     * The type of obj depends on kind. If kind, target and obj disagree, a ClassCastException is
     * thrown. Side-effect branches all return Unit.INSTANCE.
     */
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                es descriptorBuilder = (es) obj;
                Intrinsics.checkNotNullParameter(descriptorBuilder, "$this$buildSerialDescriptor");
                // The builder keeps the same list object held in the target's c field; nothing is
                // copied here.
                List list = (List) ((aO) this.target).c;
                Intrinsics.checkNotNullParameter(list, "<set-?>");
                descriptorBuilder.b = list;
                return Unit.INSTANCE;
            }
            case 1: {
                aX0 resource = (aX0) this.target;
                // A null target is allowed and simply skipped.
                if (resource != null) {
                    resource.close();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                int intValue = ((Integer) obj).intValue();
                p31 descriptor = (p31) this.target;
                // For index 2 the result is g(2) + ": " + i(2).a(), so the index must be valid for
                // both calls.
                return descriptor.g(intValue) + ": " + descriptor.i(intValue).a();
            }
            case 3:
                return PodcastStartPageComponent.c((PodcastStartPageComponent) this.target, (PodcastEpisodeItem) obj);
            case 4: {
                es descriptorBuilder = (es) obj;
                Intrinsics.checkNotNullParameter(descriptorBuilder, "$this$buildSerialDescriptor");
                // type is added before value, and the builder sees them in that order, so keep the
                // calls in sequence.
                es.a(descriptorBuilder, "type", kc1.b);
                // The name embeds the target's name, e.g. a name Foo gives
                // "kotlinx.serialization.Polymorphic<Foo>".
                p31 valueDescriptor = Fl1.p("kotlinx.serialization.Polymorphic<" + ((QI0) this.target).a.f() + ">", t31.j, new p31[0]);
                es.a(descriptorBuilder, "value", valueDescriptor);
                // Overwrites the builder's b field with SM.a after both elements are added.
                descriptorBuilder.b = SM.a;
                return Unit.INSTANCE;
            }
            case 5:
                return PrenlyRestApiImpl.Companion.requestPutPushNotificationSettingsCall((PushRegistrationSettingsTO) this.target, (PrenlyRestApi) obj);
            case 6: {
                yB0 config = (yB0) obj;
                Intrinsics.checkNotNullParameter(config, "$this$config");
                S91 headerPair = (S91) this.target;
                // Without a pair, config is left untouched.
                if (headerPair != null) {
                    config.b(headerPair.a, headerPair.b);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                // The key strings are the recorded field names, so renaming one changes what is
                // logged. Values are passed as they are, nulls included.
                Tx0 logScope = (Tx0) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                logScope.a("page_view_id", ((m4) this.target).i);
                logScope.a("destination_url", ((m4) this.target).a);
                logScope.a("external_link_id", ((m4) this.target).b);
                logScope.a("title_slug", ((m4) this.target).c);
                logScope.a("title_uid", ((m4) this.target).d);
                logScope.a("publication_date", ((m4) this.target).e);
                logScope.a("publication_slug", ((m4) this.target).f);
                logScope.a("publication_uid", ((m4) this.target).g);
                logScope.a("page_number", ((m4) this.target).h);
                return Unit.INSTANCE;
            }
            case 8: {
                Tx0 logScope = (Tx0) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                // Field letters differ per source type: b4 reads section_slug from j, while c4
                // reads it from k.
                logScope.a("page_view_id", ((b4) this.target).k);
                logScope.a("article_uid", ((b4) this.target).f);
                logScope.a("article_external_id", ((b4) this.target).g);
                logScope.a("article_name", ((b4) this.target).h);
                logScope.a("article_slug", ((b4) this.target).i);
                logScope.a("section_slug", ((b4) this.target).j);
                logScope.a("title_slug", ((b4) this.target).b);
                logScope.a("title_uid", ((b4) this.target).a);
                logScope.a("publication_date", ((b4) this.target).e);
                logScope.a("publication_slug", ((b4) this.target).d);
                logScope.a("publication_uid", ((b4) this.target).c);
                return Unit.INSTANCE;
            }
            case 9: {
                Tx0 logScope = (Tx0) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                // Same keys as case 8, plus page_numbers and time_spent, read from c4.
                logScope.a("page_view_id", ((c4) this.target).l);
                logScope.a("article_uid", ((c4) this.target).f);
                logScope.a("article_external_id", ((c4) this.target).g);
                logScope.a("article_name", ((c4) this.target).h);
                logScope.a("article_slug", ((c4) this.target).i);
                logScope.a("section_slug", ((c4) this.target).k);
                logScope.a("title_slug", ((c4) this.target).b);
                logScope.a("title_uid", ((c4) this.target).a);
                logScope.a("publication_date", ((c4) this.target).e);
                logScope.a("publication_slug", ((c4) this.target).d);
                logScope.a("publication_uid", ((c4) this.target).c);
                logScope.a("page_numbers", ((c4) this.target).j);
                logScope.a("time_spent", ((c4) this.target).m);
                return Unit.INSTANCE;
            }
            case 10: {
                Tx0 logScope = (Tx0) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                logScope.a("channel_title", ((i4) this.target).a);
                logScope.a("episode_title", ((i4) this.target).b);
                logScope.a("episode_entity_id", ((i4) this.target).c);
                logScope.a("channel_slug", ((i4) this.target).d);
                logScope.a("publication_date", ((i4) this.target).e);
                logScope.a("playback_position", ((i4) this.target).f);
                logScope.a("audio_duration", ((i4) this.target).g);
                logScope.a("played_duration", ((i4) this.target).h);
                return Unit.INSTANCE;
            }
            case 11: {
                Tx0 logScope = (Tx0) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                logScope.a("page_view_id", ((n4) this.target).h);
                logScope.a("title_slug", ((n4) this.target).b);
                logScope.a("title_uid", ((n4) this.target).a);
                logScope.a("publication_date", ((n4) this.target).g);
                logScope.a("publication_slug", ((n4) this.target).d);
                logScope.a("publication_uid", ((n4) this.target).c);
                logScope.a("part_slug", ((n4) this.target).f);
                logScope.a("page_number", ((n4) this.target).e);
                return Unit.INSTANCE;
            }
            case 12: {
                Tx0 logScope = (Tx0) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                logScope.a("push_notifications_enabled", ((Y3) this.target).a);
                return Unit.INSTANCE;
            }
            case 13: {
                Tx0 logScope = (Tx0) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                logScope.a("audio_entity_id", ((e4) this.target).a);
                logScope.a("audio_title", ((e4) this.target).b);
                logScope.a("playback_position", ((e4) this.target).c);
                logScope.a("audio_duration", ((e4) this.target).d);
                return Unit.INSTANCE;
            }
            case 14: {
                Tx0 logScope = (Tx0) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                logScope.a("title_uid", ((a4) this.target).a);
                logScope.a("title_slug", ((a4) this.target).b);
                logScope.a("publication_date", ((a4) this.target).c);
                logScope.a("publication_slug", ((a4) this.target).d);
                logScope.a("publication_id", ((a4) this.target).e);
                logScope.a("article_uid", ((a4) this.target).f);
                // Only article_name is defaulted: null becomes "" so the key always carries a
                // string. Other fields pass through unchanged.
                String articleName = ((a4) this.target).g;
                if (articleName == null) {
                    articleName = "";
                }
                logScope.a("article_name", articleName);
                logScope.a("article_slug", ((a4) this.target).h);
                logScope.a("playback_position", ((a4) this.target).i);
                logScope.a("audio_duration", ((a4) this.target).j);
                logScope.a("played_duration", ((a4) this.target).k);
                return Unit.INSTANCE;
            }
            case 15: {
                Tx0 logScope = (Tx0) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                logScope.a("page_view_id", ((l4) this.target).i);
                logScope.a("destination_url", ((l4) this.target).a);
                logScope.a("external_link_id", ((l4) this.target).b);
                logScope.a("title_slug", ((l4) this.target).c);
                logScope.a("title_uid", ((l4) this.target).d);
                logScope.a("publication_date", ((l4) this.target).e);
                logScope.a("publication_slug", ((l4) this.target).f);
                logScope.a("publication_uid", ((l4) this.target).g);
                logScope.a("page_number", ((l4) this.target).h);
                return Unit.INSTANCE;
            }
            case 16: {
                Tx0 logScope = (Tx0) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                logScope.a("title_uid", ((Z3) this.target).a);
                logScope.a("title_slug", ((Z3) this.target).b);
                logScope.a("publication_date", ((Z3) this.target).c);
                logScope.a("publication_slug", ((Z3) this.target).d);
                logScope.a("publication_id", ((Z3) this.target).e);
                logScope.a("article_uid", ((Z3) this.target).f);
                // Same as case 14 but from Z3, and without played_duration.
                String articleName = ((Z3) this.target).g;
                if (articleName == null) {
                    articleName = "";
                }
                logScope.a("article_name", articleName);
                logScope.a("article_slug", ((Z3) this.target).h);
                logScope.a("playback_position", ((Z3) this.target).i);
                logScope.a("audio_duration", ((Z3) this.target).j);
                return Unit.INSTANCE;
            }
            case 17: {
                Sx0 consent = (Sx0) obj;
                Intrinsics.checkNotNullParameter(consent, "$this$addUserConsent");
                Nx settings = (Nx) this.target;
                String text = settings.e;
                // Blank values are stored as null
                consent.d = text == null || StringsKt.isBlank(text) ? null : text;
                // Entries are added to consent.c; a key already present there takes the value from
                // settings.
                Map consents = settings.c;
                if (consents != null) {
                    Iterator iterator = consents.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        String key = (String) entry.getKey();
                        Boolean value = (Boolean) entry.getValue();
                        Map destination = consent.c;
                        // A null Boolean throws NullPointerException here, before that entry is
                        // stored.
                        value.getClass();
                        Intrinsics.checkNotNullParameter(key, "key");
                        destination.put(key, value);
                    }
                }
                Map otherConsents = settings.b;
                if (otherConsents != null) {
                    Iterator iterator = otherConsents.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        String key = (String) entry.getKey();
                        Boolean value = (Boolean) entry.getValue();
                        Map destination = consent.b;
                        // A null value stops the copy here, leaving earlier entries already stored
                        // in consent.b.
                        value.getClass();
                        Intrinsics.checkNotNullParameter(key, "key");
                        destination.put(key, value);
                    }
                }
                // When categories is null, consent.a is not touched at all.
                XJ0 categories = settings.d;
                if (categories != null) {
                    // Every Rx0 entry is written, even if its flag is null. Analytical reads a,
                    // Functional b and Marketing c.
                    Iterator iterator = Rx0.getEntries().iterator();
                    while (iterator.hasNext()) {
                        Rx0 category = (Rx0) iterator.next();
                        Intrinsics.checkNotNullParameter(category, "it");
                        Boolean enabled;
                        switch (category) {
                            case Functional:
                                enabled = categories.b;
                                break;
                            case Analytical:
                                enabled = categories.a;
                                break;
                            case Marketing:
                                enabled = categories.c;
                                break;
                            default:
                                // No branch exists for any Rx0 entry other than these three; such
                                // an entry would throw fv here.
                                throw new fv(false);
                        }
                        Map destination = consent.a;
                        String id = category.getId$prenlytics_release();
                        destination.put(id, enabled);
                    }
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Tx0 logScope = (Tx0) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                logScope.a("banner_type", ((d4) this.target).a);
                logScope.a("destination_url", ((d4) this.target).b);
                return Unit.INSTANCE;
            }
            case 19: {
                Tx0 logScope = (Tx0) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                logScope.a("audio_entity_id", ((f4) this.target).a);
                logScope.a("audio_title", ((f4) this.target).b);
                logScope.a("playback_position", ((f4) this.target).c);
                logScope.a("audio_duration", ((f4) this.target).d);
                logScope.a("played_duration", ((f4) this.target).e);
                return Unit.INSTANCE;
            }
            case 20: {
                Tx0 logScope = (Tx0) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                logScope.a("push_notification_uid", ((k4) this.target).a);
                logScope.a("push_notification_sent_at", ((k4) this.target).b);
                logScope.a("message_title", ((k4) this.target).c);
                logScope.a("message_body", ((k4) this.target).d);
                return Unit.INSTANCE;
            }
            case 21: {
                Tx0 logScope = (Tx0) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                logScope.a("title_slug", ((p4) this.target).b);
                logScope.a("title_uid", ((p4) this.target).a);
                return Unit.INSTANCE;
            }
            case 22: {
                Tx0 logScope = (Tx0) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                logScope.a("publication_date", ((j4) this.target).c);
                logScope.a("publication_slug", ((j4) this.target).a);
                logScope.a("publication_uid", ((j4) this.target).b);
                logScope.a("title_slug", ((j4) this.target).d);
                logScope.a("title_uid", ((j4) this.target).e);
                return Unit.INSTANCE;
            }
            case 23: {
                Tx0 logScope = (Tx0) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                logScope.a("channel_title", ((h4) this.target).a);
                logScope.a("episode_title", ((h4) this.target).b);
                logScope.a("episode_entity_id", ((h4) this.target).c);
                logScope.a("channel_slug", ((h4) this.target).d);
                logScope.a("publication_date", ((h4) this.target).e);
                logScope.a("playback_position", ((h4) this.target).f);
                logScope.a("audio_duration", ((h4) this.target).g);
                return Unit.INSTANCE;
            }
            case 24: {
                Tx0 logScope = (Tx0) obj;
                Intrinsics.checkNotNullParameter(logScope, "$this$log");
                logScope.a("page_view_id", ((o4) this.target).i);
                logScope.a("title_slug", ((o4) this.target).b);
                logScope.a("title_uid", ((o4) this.target).a);
                logScope.a("publication_date", ((o4) this.target).e);
                logScope.a("publication_slug", ((o4) this.target).d);
                logScope.a("publication_uid", ((o4) this.target).c);
                logScope.a("part_slug", ((o4) this.target).f);
                logScope.a("page_numbers", ((o4) this.target).g);
                logScope.a("article_uids", ((o4) this.target).h);
                logScope.a("time_spent", ((o4) this.target).j);
                return Unit.INSTANCE;
            }
            // Cases 3, 5, 25 and default only forward target and obj to the named static method.
            case 25:
                return PublicationPreviewAdapter.g((PublicationPreviewAdapter) this.target, ((Integer) obj).intValue());
            case 26: {
                es descriptorBuilder = (es) obj;
                Intrinsics.checkNotNullParameter(descriptorBuilder, "$this$buildClassSerialDescriptor");
                // Element order is cancelCallback, failure, success; the success descriptor comes
                // from the serializer held in the target's b field.
                es.a(descriptorBuilder, "cancelCallback", Ko.c.b);
                es.a(descriptorBuilder, "failure", Rg1.c);
                es.a(descriptorBuilder, "success", ((Eg0) ((Ib) this.target).b).getDescriptor());
                return Unit.INSTANCE;
            }
            case 27:
                ((dJ) this.target).dispose();
                return Unit.INSTANCE;
            case 28:
                // obj is checked but never passed on; the supplier's own result is returned.
                Intrinsics.checkNotNullParameter(obj, "it");
                return ((Function0) this.target).invoke();
            default:
                // Every kind not listed, negatives included, lands here, so target must be a
                // StartPageFragment.
                return StartPageFragment.v((StartPageFragment) this.target, (Boolean) obj);
        }
    }

    /**
     * General constructor: the caller must pair kind with a target of the matching type.
     */
    public ActionLambda2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
