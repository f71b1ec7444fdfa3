// Shell: stands in for the staged src/main/java file at this path until that file compiles; it holds
// the statistics store's branches (its event insert and the binder of the events to delete).
package unnamed;

import java.util.HashSet;
import java.util.Iterator;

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

public final class SwitchedInvoker implements Function1 {
	public final int kind;
	public final Object first;
	public final Object second;

	public SwitchedInvoker(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public final Object invoke(Object arg) {
		Unit unit = Unit.INSTANCE;
		Object first = this.first;
		Object second = this.second;
		switch (kind) {
			case 9: {
				// Stores an event together with its environment, user data, visit, client and consent rows.
				TransactionWithoutReturn scope = (TransactionWithoutReturn) arg;
				Event event = (Event) first;
				// Environment, user data and visit are dereferenced without checks, so a null one
				// throws NullPointerException here.
				Environment environment = event.environment;
				AnalyticsDatabase database = ((AnalyticsClient) second).database;
				Uuid environmentId = environment.id;
				DatabaseQueries environmentQueries = database.environmentQueries;
				environmentQueries.getClass();
				Intrinsics.checkNotNullParameter(environmentId, "id");
				String osVersion = environment.osVersion;
				Intrinsics.checkNotNullParameter(osVersion, "osVersion");
				String appVersion = environment.appVersion;
				IdMapper environmentMapper = new IdMapper(environmentQueries, 1);
				Integer viewportWidth = environment.viewportWidth;
				Integer viewportHeight = environment.viewportHeight;
				int screenWidth = environment.screenWidth;
				int screenHeight = environment.screenHeight;
				// Environment and user data are inserted first because the event row stores the
				// ids these inserts return.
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
				Uuid insertedUserDataId = (Uuid) new UserDataRecord(userDataQueries, userDataId, userId,
						customerNumber, userDataMapper).executeAsOne();
				Visit visit = event.visit;
				Uuid visitId = visit.id;
				DatabaseQueries visitQueries = database.visitQueries;
				visitQueries.getClass();
				Intrinsics.checkNotNullParameter(visitId, "id");
				// The same identifier is passed to execute and to notifyQueries below, so the two
				// values must stay equal.
				Integer visitIdentifier = 1731900955;
				// The visit is upserted. A repeated visit id only refreshes updated_at to SQLite's
				// current Unix time in seconds, so several events can share one visit row.
				Function1 visitBinder = new SwitchLambda(17, visitQueries, visitId);
				visitQueries.driver
						.execute(visitIdentifier,
						"INSERT INTO visit(id, updated_at) VALUES (?, strftime('%s', 'now'))\n    ON CONFLICT(id) DO UPDATE SET updated_at = excluded.updated_at",
						1, visitBinder);
				// Notifying after the statement lets observers of the visit tables requery and see
				// the upserted row.
				visitQueries.notifyQueries(1731900955, new VisitTablesProvider(20));
				Client client = event.client;
				// Without a client, the upsert is skipped and the event's client_id is stored as
				// null.
				if (client != null) {
					long timestamp = client.timestamp;
					database.clientQueries.upsertClient(client.id, timestamp);
				}
				ConsentReport consent = event.consent;
				Uuid insertedConsentId;
				// Consent is optional as well. Without it, user_consent_id is stored as null.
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
				// The visit id is taken from the event rather than from an insert result. The
				// upsert above updates only updated_at, so the id stays the same.
				Uuid eventVisitId = visit.id;
				Intrinsics.checkNotNullParameter(eventVisitId, "visitId");
				Integer eventIdentifier = 54117546;
				// The constructor arguments follow the insert's column order. Keep both aligned
				// when adding or moving a column.
				InsertEventBinder eventBinder = new InsertEventBinder(eventQueries, eventId, name, data, createdAt,
						protocolVersion, insertedEnvironmentId, clientId, eventVisitId, insertedUserDataId,
						insertedConsentId);
				DatabaseQueries eventQueriesBase = eventQueries;
				eventQueriesBase.driver
						.execute(eventIdentifier,
						"INSERT INTO event(id, name, data, created_at, protocol_version, environment_id, client_id, visit_id, user_data_id, user_consent_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
						10, eventBinder);
				// As with the visit insert, this identifier must equal the one given to execute.
				eventQueriesBase.notifyQueries(54117546, new LambdaSwitch(20));
				return unit;
			}
			case 10: {
				// Binds every id in the captured set as text, starting at parameter 0 and
				// following HashSet's iteration order, which is unspecified. An empty set binds
				// nothing.
				SqlPreparedStatement statement = (SqlPreparedStatement) arg;
				Intrinsics.checkNotNullParameter(statement, "$this$execute");
				Iterator iterator = ((HashSet) first).iterator();
				int index = 0;
				while (iterator.hasNext()) {
					Object element = iterator.next();
					int nextIndex = index + 1;
					// index becomes negative only after wrapping past Integer.MAX_VALUE. That case
					// is reported as an index overflow instead of binding at a negative position.
					if (index < 0) {
						CollectionsKt.throwIndexOverflow();
						throw null;
					}
					Uuid id = (Uuid) element;
					((ZiplineBinding) ((DatabaseQueries) second).adapter).getClass();
					Intrinsics.checkNotNullParameter(id, "value");
					statement.bindString(index, id.toString());
					index = nextIndex;
				}
				return unit;
			}
			default:
				throw new UnsupportedOperationException("kind " + kind);
		}
	}
}
