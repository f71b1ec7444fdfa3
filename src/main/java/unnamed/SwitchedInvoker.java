/*
 * Packs many unrelated one-argument callbacks into a single Function1 whose invoke picks a body by
 * kind and casts arg, first and second to the types that body needs. The bodies form groups: UI
 * delegations (0–2), SQLDelight cursor readers and statement binders (3, 4, 8, 10–13), replica
 * screen state transforms (5–7), a transaction body that stores a whole event with its related
 * rows (9), and builders that copy event fields into EventParams under fixed keys (14–28 and
 * default). A kind paired with captured values of the wrong types fails with ClassCastException
 * only when invoke runs.
 */
package unnamed;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import se.synenia.media.reader.activity.AudioQueueAdapter;
import se.synenia.media.reader.audio.AudioMaxiPlayerView;
import se.synenia.media.reader.audio.AudioPlayerViewExtKt;
import se.synenia.media.reader.audio.AudioPlayerView;
import se.synenia.media.reader.audio.AudioPlayerViewModel;
import se.synenia.media.reader.replica.screens.state.DefaultReplicaScreenActionProcessor;
import se.synenia.media.reader.replica.screens.state.ReplicaScreenAction;
import se.synenia.media.reader.replica.screens.state.ReplicaScreenData;
import se.synenia.media.reader.replica.screens.state.ReplicaScreenState;
import se.synenia.media.reader.ui.util.AccessibilityManagerExtKt;
import se.synenia.prenly.domain.model.Issue;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;
import app.cash.sqldelight.ColumnAdapter;
import app.cash.sqldelight.TransactionWithoutReturn;
import app.cash.sqldelight.db.SqlCursor;
import app.cash.sqldelight.db.SqlPreparedStatement;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;
import kotlin.time.Instant;
import kotlin.uuid.Uuid;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

/**
 * Shared function object for several small lambdas; {@code kind} selects the body
 * and {@code first}/{@code second} hold the captured values.
 */
public final class SwitchedInvoker implements Function1 {
	/**
	 * Selects the body to run. Values 0 to 28 each have their own case. Any other value, including
	 * negatives, runs the default publication-open builder.
	 */
	public final int kind;
	/**
	 * Captured value whose type depends on kind. For example, it is an AccessibilityManager for 0,
	 * an Event for 9, and an AnalyticsEventSender for 14–28 and default.
	 */
	public final Object first;
	/**
	 * Second captured value, also typed by kind. It is the queries object for the cursor readers
	 * and the params object for the analytics builders.
	 */
	public final Object second;
	/**
	 * Checks neither argument, so a mismatch between kind and the captured types only shows up as
	 * a cast failure inside invoke.
	 */
	public SwitchedInvoker(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}
	/**
	 * Casts arg to the type the chosen case expects. Binders, the transaction body and the
	 * EventParams builders return Unit. The other cases return a mapped row, an Event, a new state
	 * or the delegate's result.
	 */
	@Override
	public final Object invoke(Object arg) {
		// Shared return value for every case that produces nothing.
		Unit unit = Unit.INSTANCE;
		Object first = this.first;
		Object second = this.second;
		switch (kind) {
			case 0: {
				DisposableEffectScope change = (DisposableEffectScope) arg;
				// Returns whatever the extension returns for this effect scope, with the manager
				// and the mutable state captured at construction.
				return AccessibilityManagerExtKt.onStateChange((AccessibilityManager) first, (MutableState) second, change);
			}
			case 1: {
				// Unboxes the position, so a null arg throws NullPointerException here.
				int position = (Integer) arg;
				AudioMaxiPlayerView playerView = (AudioMaxiPlayerView) second;
				// Arguments are passed as adapter, view, then position, which is a different order
				// from the captured fields.
				return AudioMaxiPlayerView.onQueueItemSwipedAway((AudioQueueAdapter) first, playerView, position);
			}
			case 2: {
				AudioPlayerView playerView = (AudioPlayerView) second;
				AudioPlayerViewModel.AudioPlayerUiEvent event = (AudioPlayerViewModel.AudioPlayerUiEvent) arg;
				// Passes the captured Context, the view and the UI event to the shared handler.
				return AudioPlayerViewExtKt.handleUiEvent((Context) first, playerView, event);
			}
			case 3: {
				SqlCursor cursor = (SqlCursor) arg;
				// Fails before any column is read if the cursor is null.
				Intrinsics.checkNotNullParameter(cursor, "cursor");
				DatabaseQueries queries = (DatabaseQueries) second;
				((TimestampAdapter) queries.adapter).getClass();
				String idText = cursor.getString(0);
				Intrinsics.checkNotNull(idText);
				// Column 0 holds the id as text. Uuid.parse throws IllegalArgumentException if the
				// text is malformed.
				Uuid id = Uuid.Companion.parse(idText);
				((TimestampAdapter) queries.adapter).getClass();
				// Column 1 holds whole epoch seconds, and the not-null check below makes a NULL in
				// this column fail.
				Number epochSecondsValue = cursor.getLong(1);
				Intrinsics.checkNotNull(epochSecondsValue);
				long epochSeconds = epochSecondsValue.longValue();
				Instant.Companion defaultTimestamp = Instant.Companion;
				// Builds the timestamp with zero nanoseconds. For example, a column value of
				// 1700000000 becomes the Instant exactly 1700000000 seconds after the epoch.
				Instant timestamp = TimestampAdapter.fromEpochSeconds(epochSeconds, 0L);
				Number durationSeconds = cursor.getLong(2);
				Intrinsics.checkNotNull(durationSeconds);
				long durationValue = DurationKt.toDuration(durationSeconds.longValue(), DurationUnit.SECONDS);
				// Column 2 is read as whole seconds, so a stored 90 yields a duration of 90
				// seconds.
				Object duration = TimestampAdapter.durationOfSeconds(durationSeconds.longValue());
				// The captured three-argument mapper receives id, timestamp and duration in column
				// order, and its result is the row value.
				return ((Function3) first).invoke(id, timestamp, duration);
			}
			case 4: {
				SqlPreparedStatement statement = (SqlPreparedStatement) arg;
				Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
				((TimestampAdapter) ((DatabaseQueries) first).adapter).getClass();
				// The query's single parameter is expected to be a Uuid. Any other type fails this
				// cast.
				Uuid id = (Uuid) ((ParameterQuery) second).parameter;
				Intrinsics.checkNotNullParameter(id, "value");
				// Binds the id's text form at placeholder 0, matching the text form that the
				// cursor readers parse back.
				statement.bindString(0, id.toString());
				return unit;
			}
			case 5: {
				ReplicaScreenState.Loaded loaded = (ReplicaScreenState.Loaded) arg;
				return DefaultReplicaScreenActionProcessor.applyPublicationData(
					(Issue) first, (ReplicaScreenData.PublicationData) second, loaded);
			}
			case 6: {
				ReplicaScreenState.Loaded previous = (ReplicaScreenState.Loaded) second;
				ReplicaScreenState.Loaded current = (ReplicaScreenState.Loaded) arg;
				return DefaultReplicaScreenActionProcessor.applyLoadedState(
					(DefaultReplicaScreenActionProcessor) first, previous, current);
			}
			case 7: {
				ReplicaScreenState.Loaded loaded = (ReplicaScreenState.Loaded) arg;
				return DefaultReplicaScreenActionProcessor.applyArticleIdUpdate(
					(ReplicaScreenAction.UpdateArticleId) first, (Map) second, loaded);
			}
			case 8: {
				SqlPreparedStatement statement = (SqlPreparedStatement) arg;
				// Binds exactly as kind 4 does: the query's Uuid parameter as text at placeholder
				// 0.
				Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
				((TimestampAdapter) ((DatabaseQueries) first).adapter).getClass();
				Uuid id = (Uuid) ((ParameterQuery) second).parameter;
				Intrinsics.checkNotNullParameter(id, "value");
				statement.bindString(0, id.toString());
				return unit;
			}
			case 9: {
				// Stores an event together with its environment, user data, visit, client and consent rows.
				TransactionWithoutReturn scope = (TransactionWithoutReturn) arg;
				Event event = (Event) first;
				Environment environment = event.environment;
				AnalyticsDatabase database = ((AnalyticsClient) second).database;
				Uuid environmentId = environment.id;
				DatabaseQueries environmentQueries = database.environmentQueries;
				environmentQueries.getClass();
				Intrinsics.checkNotNullParameter(environmentId, "id");
				String osVersion = environment.osVersion;
				Intrinsics.checkNotNullParameter(osVersion, "osVersion");
				String appVersion = environment.appVersion;
				// Maps the insert's returned row to its id. The executeAsOne call below fails
				// unless exactly one row comes back.
				IdMapper environmentMapper = new IdMapper(environmentQueries, 1);
				Integer viewportWidth = environment.viewportWidth;
				Integer viewportHeight = environment.viewportHeight;
				int screenWidth = environment.screenWidth;
				int screenHeight = environment.screenHeight;
				// Uses the id returned by the insert, not environment.id, as the event's
				// environment_id.
				Uuid insertedEnvironmentId = (Uuid) new EnvironmentArgs(environmentQueries, environmentId,
						screenWidth, screenHeight, viewportWidth, viewportHeight, osVersion, appVersion, environmentMapper)
						.executeAsOne();
				UserData userData = event.userData;
				Uuid userDataId = userData.id;
				DatabaseQueries userDataQueries = database.userDataQueries;
				userDataQueries.getClass();
				Intrinsics.checkNotNullParameter(userDataId, "id");
				IdMapper userDataMapper = new IdMapper(userDataQueries, 0);
				String userId = userData.userId;
				String customerNumber = userData.customerNumber;
				// Upserts the user data row in the same way and keeps the returned id for the
				// event's user_data_id.
				Uuid insertedUserDataId = (Uuid) new UserDataRecord(userDataQueries, userDataId, userId,
						customerNumber, userDataMapper).executeAsOne();
				Visit visit = event.visit;
				Uuid visitId = visit.id;
				DatabaseQueries visitQueries = database.visitQueries;
				visitQueries.getClass();
				Intrinsics.checkNotNullParameter(visitId, "id");
				// The same fixed identifier is passed to execute and to notifyQueries below. Both
				// calls must use the same value for this statement.
				Integer visitIdentifier = 1731900955;
				Function1 visitBinder = new SwitchLambda(17, visitQueries, visitId);
				visitQueries.driver
						.execute(visitIdentifier,
						"INSERT INTO visit(id, updated_at) VALUES (?, strftime('%s', 'now'))\n    ON CONFLICT(id) DO UPDATE SET updated_at = excluded.updated_at",
						1, visitBinder);
				// Tells listeners that depend on the visit tables to re-run their queries after
				// the write.
				visitQueries.notifyQueries(1731900955, new VisitTablesProvider(20));
				Client client = event.client;
				// The client is optional. Without one, no client row is written and the event's
				// client_id is bound as null.
				if (client != null) {
					long timestamp = client.timestamp;
					database.clientQueries.upsertClient(client.id, timestamp);
				}
				ConsentDetails consent = event.consent;
				Uuid insertedConsentId;
				// Consent is also optional. When it is absent, insertedConsentId stays null and
				// the event's user_consent_id is stored as NULL.
				if (consent != null) {
					DatabaseQueries consentQueries = database.consentQueries;
					consentQueries.getClass();
					Uuid consentId = consent.id;
					String cmp = consent.cmp;
					Intrinsics.checkNotNullParameter(cmp, "cmp");
					IdMapper consentMapper = new IdMapper(consentQueries, 1);
					String cmpVendorGrants = consent.cmpVendorGrants;
					String tcString = consent.tcString;
					String prenlyPurposeGrants = consent.prenlyPurposeGrants;
					String cmpPurposeGrants = consent.cmpPurposeGrants;
					insertedConsentId = (Uuid) new UserConsentData(consentQueries, consentId, cmp,
							prenlyPurposeGrants, cmpPurposeGrants, cmpVendorGrants, tcString, consentMapper)
							.executeAsOne();
				} else {
					insertedConsentId = null;
				}
				Uuid clientId = client != null ? client.id : null;
				DatabaseQueries eventQueries = database.eventQueries;
				eventQueries.getClass();
				Uuid eventId = event.id;
				Intrinsics.checkNotNullParameter(eventId, "id");
				String name = event.name;
				JSONObject data = event.data;
				Intrinsics.checkNotNullParameter(data, "data");
				Instant createdAt = event.createdAt;
				Intrinsics.checkNotNullParameter(createdAt, "createdAt");
				String protocolVersion = event.protocolVersion;
				// The visit insert returns nothing, so the event refers to the visit by the
				// event's own visit id.
				Uuid eventVisitId = visit.id;
				Intrinsics.checkNotNullParameter(eventVisitId, "visitId");
				Integer eventIdentifier = 54117546;
				// The binder's constructor arguments follow the column order of the INSERT below.
				// Changing either one without the other misplaces values.
				InsertEventBinder eventBinder = new InsertEventBinder(eventQueries, eventId, name, data, createdAt,
						protocolVersion, insertedEnvironmentId, clientId, eventVisitId, insertedUserDataId,
						insertedConsentId);
				DatabaseQueries eventQueriesBase = eventQueries;
				eventQueriesBase.driver
						.execute(eventIdentifier,
						"INSERT INTO event(id, name, data, created_at, protocol_version, environment_id, client_id, visit_id, user_data_id, user_consent_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
						10, eventBinder);
				// Notifies listeners of the event tables only after the row is queued in the
				// transaction.
				eventQueriesBase.notifyQueries(54117546, new LambdaSwitch(20));
				return unit;
			}
			case 10: {
				SqlPreparedStatement statement = (SqlPreparedStatement) arg;
				Intrinsics.checkNotNullParameter(statement, "$this$execute");
				// Binds each id in the captured set to consecutive placeholders starting at 0.
				// HashSet order is unspecified, so which id lands on which placeholder can vary
				// from run to run.
				Iterator iterator = ((HashSet) first).iterator();
				int index = 0;
				while (iterator.hasNext()) {
					Object element = iterator.next();
					int nextIndex = index + 1;
					// The index turns negative only after Integer.MAX_VALUE increments. At that
					// point the loop stops with an index-overflow error instead of binding at a
					// negative index.
					if (index < 0) {
						CollectionsKt.throwIndexOverflow();
						throw null;
					}
					Uuid id = (Uuid) element;
					((ZiplineBinding) ((DatabaseQueries) second).adapter).getClass();
					Intrinsics.checkNotNullParameter(id, "value");
					// For example, a set of three ids binds at placeholders 0, 1 and 2.
					statement.bindString(index, id.toString());
					index = nextIndex;
				}
				return unit;
			}
			case 11: {
				SqlCursor cursor = (SqlCursor) arg;
				Intrinsics.checkNotNullParameter(cursor, "cursor");
				DatabaseQueries queries = (DatabaseQueries) second;
				((ZiplineBinding) queries.adapter).getClass();
				String idText = cursor.getString(0);
				Intrinsics.checkNotNull(idText);
				// Columns 0 to 4 give the event's own fields: id, name, data text, created_at
				// seconds and protocol version.
				Uuid id = Uuid.Companion.parse(idText);
				String name = cursor.getString(1);
				Intrinsics.checkNotNull(name);
				ColumnAdapter dataAdapter = ((ZiplineBinding) queries.adapter).dataAdapter;
				String dataText = cursor.getString(2);
				Intrinsics.checkNotNull(dataText);
				// The data column is decoded by the adapter's column adapter and later cast to
				// JSONObject. A decoder that returns another type fails at that cast.
				Object decodedData = dataAdapter.decode(dataText);
				Number epochSecondsValue = cursor.getLong(3);
				Intrinsics.checkNotNull(epochSecondsValue);
				long epochSeconds = epochSecondsValue.longValue();
				Instant.Companion defaultTimestamp = Instant.Companion;
				// Seconds only, so sub-second precision is not restored from the stored value.
				Instant createdAt = TimestampAdapter.fromEpochSeconds(epochSeconds, 0L);
				String protocolVersion = cursor.getString(4);
				Intrinsics.checkNotNull(protocolVersion);
				String environmentIdText = cursor.getString(5);
				Intrinsics.checkNotNull(environmentIdText);
				// The foreign-key columns 5 to 9 are parsed, so malformed text still throws. The
				// parsed values are then discarded.
				Uuid.Companion.parse(environmentIdText);
				String clientIdText = cursor.getString(6);
				// The client and consent columns may be NULL. They are parsed only when present.
				if (clientIdText != null) {
					Uuid.Companion.parse(clientIdText);
				}
				String visitIdText = cursor.getString(7);
				Intrinsics.checkNotNull(visitIdText);
				Uuid.Companion.parse(visitIdText);
				String userDataIdText = cursor.getString(8);
				Intrinsics.checkNotNull(userDataIdText);
				Uuid.Companion.parse(userDataIdText);
				String consentIdText = cursor.getString(9);
				if (consentIdText != null) {
					Uuid.Companion.parse(consentIdText);
				}
				// The environment, visit, user data, consent and client attached to the returned
				// Event all come from this captured context.
				EventContext context = (EventContext) first;
				context.getClass();
				JSONObject data = (JSONObject) decodedData;
				Environment environment = context.environment;
				Visit visit = context.visit;
				UserData userData = context.userData;
				ConsentDetails consent = context.consent;
				Client client = context.client;
				// Constructor order is id, name, data, createdAt, protocolVersion, environment,
				// client, visit, userData, consent.
				return new Event(id, name, data, createdAt, protocolVersion, environment, client, visit, userData, consent);
			}
			case 12: {
				SqlCursor cursor = (SqlCursor) arg;
				Intrinsics.checkNotNullParameter(cursor, "cursor");
				DatabaseQueries queries = (DatabaseQueries) second;
				((ZiplineBinding) queries.adapter).getClass();
				String idText = cursor.getString(0);
				Intrinsics.checkNotNull(idText);
				Uuid id = Uuid.Companion.parse(idText);
				((ZiplineBinding) queries.adapter).getClass();
				String environmentIdText = cursor.getString(1);
				Intrinsics.checkNotNull(environmentIdText);
				Uuid environmentId = Uuid.Companion.parse(environmentIdText);
				String clientIdText = cursor.getString(2);
				// The client and consent ids stay null when their column is NULL. Every other id
				// column must be non-null.
				Uuid clientId = clientIdText != null ? Uuid.Companion.parse(clientIdText) : null;
				String visitIdText = cursor.getString(3);
				Intrinsics.checkNotNull(visitIdText);
				Uuid visitId = Uuid.Companion.parse(visitIdText);
				String userDataIdText = cursor.getString(4);
				Intrinsics.checkNotNull(userDataIdText);
				Uuid userDataId = Uuid.Companion.parse(userDataIdText);
				String consentIdText = cursor.getString(5);
				Uuid consentId = consentIdText != null ? Uuid.Companion.parse(consentIdText) : null;
				// Column 6 is read as text and must be non-null.
				String lastColumn = cursor.getString(6);
				Intrinsics.checkNotNull(lastColumn);
				((EventRowMapper) first).getClass();
				Intrinsics.checkNotNullParameter(id, "id");
				Intrinsics.checkNotNullParameter(environmentId, "environment_id");
				Intrinsics.checkNotNullParameter(visitId, "visit_id");
				Intrinsics.checkNotNullParameter(userDataId, "user_data_id");
				// Builds the row from the seven columns in read order once the required ids pass
				// the null checks.
				return new EventRow(id, environmentId, clientId, visitId, userDataId, consentId, lastColumn);
			}
			case 13: {
				SqlPreparedStatement statement = (SqlPreparedStatement) arg;
				Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
				EventQueryParams params = (EventQueryParams) first;
				// Placeholder order is: 0 start time, 1 environment, 2 client, 3 visit, 4 user
				// data, 5 consent, 6 protocol version, 7 max count.
				statement.bindLong(0, params.startTime);
				DatabaseQueries queries = (DatabaseQueries) second;
				((ZiplineBinding) queries.adapter).getClass();
				Uuid environmentId = params.environmentId;
				Intrinsics.checkNotNullParameter(environmentId, "value");
				statement.bindString(1, environmentId.toString());
				ZiplineBinding adapter = (ZiplineBinding) queries.adapter;
				Uuid clientId = params.clientId;
				String clientIdText;
				if (clientId != null) {
					adapter.getClass();
					clientIdText = clientId.toString();
				} else {
					clientIdText = null;
				}
				// A null client id binds SQL NULL at placeholder 2.
				statement.bindString(2, clientIdText);
				adapter.getClass();
				Uuid visitId = params.visitId;
				Intrinsics.checkNotNullParameter(visitId, "value");
				statement.bindString(3, visitId.toString());
				Uuid userDataId = params.userDataId;
				Intrinsics.checkNotNullParameter(userDataId, "value");
				statement.bindString(4, userDataId.toString());
				Uuid userConsentId = params.userConsentId;
				// A missing consent id also binds NULL, at placeholder 5.
				statement.bindString(5, userConsentId != null ? userConsentId.toString() : null);
				statement.bindString(6, params.protocolVersion);
				// The maximum count is bound last, at placeholder 7.
				statement.bindLong(7, params.maxCount);
				return unit;
			}
			case 14: {
				EventParams params = (EventParams) arg;
				// In this case and every case after it, arg is the EventParams being filled and
				// second is the specific event. The builder writes that event's fields under fixed
				// string keys.
				Intrinsics.checkNotNullParameter(params, "$this$sendEventWithGlobalEventData");
				ArticleViewParams event = (ArticleViewParams) second;
				String articleUid = event.getArticle().getUid();
				((AnalyticsEventSender) first).getClass();
				// Values that may be absent go through putOptionalString. Values read from
				// required getters go through putString.
				AnalyticsEventSender.putString(params, "article_uid", articleUid);
				AnalyticsEventSender.putOptionalString(params, "article_external_id", event.getArticle().getExternalId());
				AnalyticsEventSender.putOptionalString(params, "article_name", event.getArticle().getName());
				AnalyticsEventSender.putString(params, "article_slug", event.getArticle().getSlug());
				AnalyticsEventSender.putOptionalString(params, "page_numbers", event.getPageNumbers());
				AnalyticsEventSender.putString(params, "section_slug", event.getArticle().getSectionSlug());
				long timeSpent = event.getTimeSpent();
				// Time spent is written straight into the bundle as a long, not as text like most
				// other values.
				params.bundle.putLong("time_spent", timeSpent);
				AnalyticsEventSender.putString(params, "title_slug", event.getPublication().getTitleSlug());
				AnalyticsEventSender.putString(params, "title_uid", event.getPublication().getTitleUid());
				AnalyticsEventSender.putString(params, "publication_date", event.getPublication().getPublicationDate());
				AnalyticsEventSender.putString(params, "publication_slug", event.getPublication().getPublicationSlug());
				AnalyticsEventSender.putString(params, "publication_uid", event.getPublication().getPublicationUid());
				return unit;
			}
			case 15: {
				EventParams params = (EventParams) arg;
				Intrinsics.checkNotNullParameter(params, "$this$sendEventWithGlobalEventData");
				ReplicaPagesViewParams event = (ReplicaPagesViewParams) second;
				String articleUids = event.getArticleUids();
				((AnalyticsEventSender) first).getClass();
				// The article uid list may be absent, so it is written as optional.
				AnalyticsEventSender.putOptionalString(params, "article_uids", articleUids);
				AnalyticsEventSender.putString(params, "publication_date", event.getPublication().getPublicationDate());
				AnalyticsEventSender.putString(params, "publication_slug", event.getPublication().getPublicationSlug());
				AnalyticsEventSender.putString(params, "publication_uid", event.getPublication().getPublicationUid());
				AnalyticsEventSender.putString(params, "part_slug", event.getPartSlug());
				String pageNumbers = event.getPageNumbers();
				// Missing page numbers are sent as an empty string rather than left out.
				AnalyticsEventSender.putString(params, "page_numbers", pageNumbers == null ? "" : pageNumbers);
				long timeSpent = event.getTimeSpent();
				params.bundle.putLong("time_spent", timeSpent);
				AnalyticsEventSender.putString(params, "title_slug", event.getPublication().getTitleSlug());
				AnalyticsEventSender.putString(params, "title_uid", event.getPublication().getTitleUid());
				return unit;
			}
			case 16: {
				EventParams params = (EventParams) arg;
				Intrinsics.checkNotNullParameter(params, "$this$sendEventWithGlobalEventData");
				PodcastEpisodeStartParams event = (PodcastEpisodeStartParams) second;
				String channelTitle = event.getChannelTitle();
				((AnalyticsEventSender) first).getClass();
				AnalyticsEventSender.putString(params, "channel_title", channelTitle);
				AnalyticsEventSender.putString(params, "episode_title", event.getEpisodeTitle());
				AnalyticsEventSender.putString(params, "episode_entity_id", event.getEpisodeEntityId());
				AnalyticsEventSender.putString(params, "channel_slug", event.getChannelSlug());
				AnalyticsEventSender.putString(params, "publication_date", event.getPublicationDate());
				// Numeric playback values are sent as their String.valueOf text form.
				AnalyticsEventSender.putString(params, "playback_position", String.valueOf(event.getPlaybackPosition()));
				AnalyticsEventSender.putString(params, "audio_duration", String.valueOf(event.getAudioDuration()));
				return unit;
			}
			case 17: {
				EventParams params = (EventParams) arg;
				Intrinsics.checkNotNullParameter(params, "$this$sendEventWithGlobalEventData");
				ExternalAudioStopParams event = (ExternalAudioStopParams) second;
				// A stop event takes the audio details from its start event, but the played
				// duration from itself.
				String audioEntityId = event.getStart().getAudioEntityId();
				((AnalyticsEventSender) first).getClass();
				AnalyticsEventSender.putString(params, "audio_entity_id", audioEntityId);
				AnalyticsEventSender.putString(params, "audio_title", event.getStart().getAudioTitle());
				AnalyticsEventSender.putString(params, "playback_position", String.valueOf(event.getStart().getPlaybackPosition()));
				AnalyticsEventSender.putString(params, "audio_duration", String.valueOf(event.getStart().getAudioDuration()));
				long playedDuration = event.getPlayedDuration();
				// Played duration is stored as a long in the bundle, as time_spent is in the view
				// events.
				params.bundle.putLong("played_duration", playedDuration);
				return unit;
			}
			case 18: {
				EventParams params = (EventParams) arg;
				Intrinsics.checkNotNullParameter(params, "$this$sendEventWithGlobalEventData");
				ArticleAudioStopParams event = (ArticleAudioStopParams) second;
				String titleUid = event.getStart().getPublication().getTitleUid();
				((AnalyticsEventSender) first).getClass();
				// The article-audio stop event reads every publication and article field through
				// getStart.
				AnalyticsEventSender.putString(params, "title_uid", titleUid);
				AnalyticsEventSender.putString(params, "title_slug", event.getStart().getPublication().getTitleSlug());
				AnalyticsEventSender.putString(params, "publication_date", event.getStart().getPublication().getPublicationDate());
				AnalyticsEventSender.putString(params, "publication_slug", event.getStart().getPublication().getPublicationSlug());
				// This builder sends the publication uid under the key publication_id.
				AnalyticsEventSender.putString(params, "publication_id", event.getStart().getPublication().getPublicationUid());
				AnalyticsEventSender.putString(params, "article_uid", event.getStart().getArticle().getUid());
				String articleName = event.getStart().getArticle().getName();
				// A missing article name becomes an empty string.
				AnalyticsEventSender.putString(params, "article_name", articleName == null ? "" : articleName);
				AnalyticsEventSender.putString(params, "article_slug", event.getStart().getArticle().getSlug());
				AnalyticsEventSender.putString(params, "playback_position", String.valueOf(event.getStart().getPlaybackPosition()));
				AnalyticsEventSender.putString(params, "audio_duration", String.valueOf(event.getStart().getAudioDuration()));
				long playedDuration = event.getPlayedDuration();
				params.bundle.putLong("played_duration", playedDuration);
				return unit;
			}
			case 19: {
				EventParams params = (EventParams) arg;
				Intrinsics.checkNotNullParameter(params, "$this$sendEventWithGlobalEventData");
				BannerClickParams event = (BannerClickParams) second;
				String bannerType = event.getBannerType();
				((AnalyticsEventSender) first).getClass();
				// Banner clicks send only the banner type and destination URL.
				AnalyticsEventSender.putString(params, "banner_type", bannerType);
				AnalyticsEventSender.putString(params, "destination_url", event.getDestinationUrl());
				return unit;
			}
			case 20: {
				EventParams params = (EventParams) arg;
				Intrinsics.checkNotNullParameter(params, "$this$sendEventWithGlobalEventData");
				ExternalAudioStartParams event = (ExternalAudioStartParams) second;
				String audioEntityId = event.getAudioEntityId();
				((AnalyticsEventSender) first).getClass();
				AnalyticsEventSender.putString(params, "audio_entity_id", audioEntityId);
				AnalyticsEventSender.putString(params, "audio_title", event.getAudioTitle());
				AnalyticsEventSender.putString(params, "playback_position", String.valueOf(event.getPlaybackPosition()));
				AnalyticsEventSender.putString(params, "audio_duration", String.valueOf(event.getAudioDuration()));
				return unit;
			}
			case 21: {
				EventParams params = (EventParams) arg;
				Intrinsics.checkNotNullParameter(params, "$this$sendEventWithGlobalEventData");
				ReplicaBoxLinkClickParams event = (ReplicaBoxLinkClickParams) second;
				String destinationUrl = event.getLink().getDestinationUrl();
				((AnalyticsEventSender) first).getClass();
				AnalyticsEventSender.putString(params, "destination_url", destinationUrl);
				// The external link id is optional, while the destination URL and publication
				// fields are required.
				AnalyticsEventSender.putOptionalString(params, "external_link_id", event.getLink().getExternalLinkId());
				AnalyticsEventSender.putString(params, "title_slug", event.getLink().getPublication().getTitleSlug());
				AnalyticsEventSender.putString(params, "title_uid", event.getLink().getPublication().getTitleUid());
				AnalyticsEventSender.putString(params, "publication_date", event.getLink().getPublication().getPublicationDate());
				AnalyticsEventSender.putString(params, "publication_slug", event.getLink().getPublication().getPublicationSlug());
				AnalyticsEventSender.putString(params, "publication_uid", event.getLink().getPublication().getPublicationUid());
				// The page number is sent as text.
				AnalyticsEventSender.putString(params, "page_number", String.valueOf(event.getLink().getPageNumber()));
				return unit;
			}
			case 22: {
				EventParams params = (EventParams) arg;
				Intrinsics.checkNotNullParameter(params, "$this$sendEventWithGlobalEventData");
				ReplicaBoxLinkViewParams event = (ReplicaBoxLinkViewParams) second;
				String destinationUrl = event.getDestinationUrl();
				((AnalyticsEventSender) first).getClass();
				AnalyticsEventSender.putString(params, "destination_url", destinationUrl);
				AnalyticsEventSender.putOptionalString(params, "external_link_id", event.getExternalLinkId());
				AnalyticsEventSender.putString(params, "title_slug", event.getPublication().getTitleSlug());
				AnalyticsEventSender.putString(params, "title_uid", event.getPublication().getTitleUid());
				AnalyticsEventSender.putString(params, "publication_date", event.getPublication().getPublicationDate());
				AnalyticsEventSender.putString(params, "publication_slug", event.getPublication().getPublicationSlug());
				AnalyticsEventSender.putString(params, "publication_uid", event.getPublication().getPublicationUid());
				AnalyticsEventSender.putString(params, "page_number", String.valueOf(event.getPageNumber()));
				return unit;
			}
			case 23: {
				EventParams params = (EventParams) arg;
				Intrinsics.checkNotNullParameter(params, "$this$sendEventWithGlobalEventData");
				TitleOpenParams event = (TitleOpenParams) second;
				String titleUid = event.getTitleUid();
				((AnalyticsEventSender) first).getClass();
				AnalyticsEventSender.putString(params, "title_uid", titleUid);
				AnalyticsEventSender.putString(params, "title_slug", event.getTitleSlug());
				// Besides the plain title_uid value, the title uid is also passed to putIdentifier
				// under the same key.
				AnalyticsEventSender.putIdentifier(params, "title_uid", event.getTitleUid());
				return unit;
			}
			case 24: {
				EventParams params = (EventParams) arg;
				Intrinsics.checkNotNullParameter(params, "$this$sendEventWithGlobalEventData");
				ArticleAudioStartParams event = (ArticleAudioStartParams) second;
				String titleUid = event.getPublication().getTitleUid();
				((AnalyticsEventSender) first).getClass();
				// Same field set as the article-audio stop builder, minus played duration.
				AnalyticsEventSender.putString(params, "title_uid", titleUid);
				AnalyticsEventSender.putString(params, "title_slug", event.getPublication().getTitleSlug());
				AnalyticsEventSender.putString(params, "publication_date", event.getPublication().getPublicationDate());
				AnalyticsEventSender.putString(params, "publication_slug", event.getPublication().getPublicationSlug());
				AnalyticsEventSender.putString(params, "publication_id", event.getPublication().getPublicationUid());
				AnalyticsEventSender.putString(params, "article_uid", event.getArticle().getUid());
				String articleName = event.getArticle().getName();
				AnalyticsEventSender.putString(params, "article_name", articleName == null ? "" : articleName);
				AnalyticsEventSender.putString(params, "article_slug", event.getArticle().getSlug());
				AnalyticsEventSender.putString(params, "playback_position", String.valueOf(event.getPlaybackPosition()));
				AnalyticsEventSender.putString(params, "audio_duration", String.valueOf(event.getAudioDuration()));
				return unit;
			}
			case 25: {
				EventParams params = (EventParams) arg;
				Intrinsics.checkNotNullParameter(params, "$this$sendEventWithGlobalEventData");
				PodcastEpisodeStopParams event = (PodcastEpisodeStopParams) second;
				// Reads all episode fields from the start event and adds the stop event's played
				// duration.
				String channelTitle = event.getStart().getChannelTitle();
				((AnalyticsEventSender) first).getClass();
				AnalyticsEventSender.putString(params, "channel_title", channelTitle);
				AnalyticsEventSender.putString(params, "episode_title", event.getStart().getEpisodeTitle());
				AnalyticsEventSender.putString(params, "episode_entity_id", event.getStart().getEpisodeEntityId());
				AnalyticsEventSender.putString(params, "channel_slug", event.getStart().getChannelSlug());
				AnalyticsEventSender.putString(params, "publication_date", event.getStart().getPublicationDate());
				AnalyticsEventSender.putString(params, "playback_position", String.valueOf(event.getStart().getPlaybackPosition()));
				AnalyticsEventSender.putString(params, "audio_duration", String.valueOf(event.getStart().getAudioDuration()));
				long playedDuration = event.getPlayedDuration();
				params.bundle.putLong("played_duration", playedDuration);
				return unit;
			}
			case 26: {
				EventParams params = (EventParams) arg;
				Intrinsics.checkNotNullParameter(params, "$this$sendEventWithGlobalEventData");
				ReplicaPageOpenParams event = (ReplicaPageOpenParams) second;
				String titleUid = event.getPublication().getTitleUid();
				((AnalyticsEventSender) first).getClass();
				AnalyticsEventSender.putString(params, "title_uid", titleUid);
				AnalyticsEventSender.putString(params, "title_slug", event.getPublication().getTitleSlug());
				String publicationUid = event.getPublication().getPublicationUid();
				// The publication uid is read once and reused for both the string value and the
				// publication_id identifier.
				AnalyticsEventSender.putString(params, "publication_uid", publicationUid);
				AnalyticsEventSender.putString(params, "publication_slug", event.getPublication().getPublicationSlug());
				AnalyticsEventSender.putString(params, "page_number", String.valueOf(event.getPageNumber()));
				AnalyticsEventSender.putString(params, "part_slug", event.getPartSlug());
				AnalyticsEventSender.putString(params, "publication_date", event.getPublication().getPublicationDate());
				AnalyticsEventSender.putIdentifier(params, "title_uid", event.getPublication().getTitleUid());
				// Two identifiers are recorded, the title uid and the publication uid.
				AnalyticsEventSender.putIdentifier(params, "publication_id", publicationUid);
				return unit;
			}
			case 27: {
				EventParams params = (EventParams) arg;
				Intrinsics.checkNotNullParameter(params, "$this$sendEventWithGlobalEventData");
				ArticleOpenParams event = (ArticleOpenParams) second;
				String articleUid = event.getArticle().getUid();
				((AnalyticsEventSender) first).getClass();
				AnalyticsEventSender.putString(params, "article_uid", articleUid);
				AnalyticsEventSender.putOptionalString(params, "article_name", event.getArticle().getName());
				AnalyticsEventSender.putString(params, "article_slug", event.getArticle().getSlug());
				AnalyticsEventSender.putOptionalString(params, "article_external_id", event.getArticle().getExternalId());
				String publicationUid = event.getPublication().getPublicationUid();
				AnalyticsEventSender.putString(params, "publication_uid", publicationUid);
				AnalyticsEventSender.putString(params, "publication_slug", event.getPublication().getPublicationSlug());
				AnalyticsEventSender.putString(params, "publication_date", event.getPublication().getPublicationDate());
				AnalyticsEventSender.putString(params, "section_slug", event.getArticle().getSectionSlug());
				AnalyticsEventSender.putString(params, "title_uid", event.getPublication().getTitleUid());
				AnalyticsEventSender.putString(params, "title_slug", event.getPublication().getTitleSlug());
				// The article uid is recorded a second time as the article_id identifier, next to
				// the plain article_uid value.
				AnalyticsEventSender.putIdentifier(params, "article_id", event.getArticle().getUid());
				AnalyticsEventSender.putIdentifier(params, "publication_id", publicationUid);
				return unit;
			}
			case 28: {
				EventParams params = (EventParams) arg;
				Intrinsics.checkNotNullParameter(params, "$this$sendEventWithGlobalEventData");
				// The boolean is sent as text: true becomes "1" and false becomes "0".
				String enabled = ((AppOpenParams) second).getPushNotificationsEnabled() ? "1" : "0";
				((AnalyticsEventSender) first).getClass();
				AnalyticsEventSender.putString(params, "push_notifications_enabled", enabled);
				return unit;
			}
			default: {
				// Handles every kind not matched above, casting second to PublicationOpenParams.
				EventParams params = (EventParams) arg;
				Intrinsics.checkNotNullParameter(params, "$this$sendEventWithGlobalEventData");
				PublicationOpenParams event = (PublicationOpenParams) second;
				String publicationSlug = event.getPublication().getPublicationSlug();
				((AnalyticsEventSender) first).getClass();
				AnalyticsEventSender.putString(params, "publication_slug", publicationSlug);
				// The publication uid goes under publication_id here, as in the audio builders.
				AnalyticsEventSender.putString(params, "publication_id", event.getPublication().getPublicationUid());
				AnalyticsEventSender.putString(params, "publication_date", event.getPublication().getPublicationDate());
				AnalyticsEventSender.putString(params, "title_slug", event.getPublication().getTitleSlug());
				AnalyticsEventSender.putString(params, "title_uid", event.getPublication().getTitleUid());
				return unit;
			}
		}
	}
}
