/*
 * Binds one event's values into a prepared insert statement when it is given that statement. The
 * constructor captures every value, and invoke writes them by parameter index, 0 to 9, turning
 * each id into its string form and the time into whole seconds.
 */
package unnamed;

import org.json.JSONObject;

import app.cash.sqldelight.db.SqlPreparedStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.time.Instant;
import kotlin.uuid.Uuid;

/**
 * Binds an event row in the insert's column order: id, name, data (through the event adapter),
 * created_at (epoch seconds), protocol_version, then the ids of its environment, client, visit, user
 * data and consent (client and consent may be null).
 */
public final class InsertEventBinder implements Function1 {
    public final DatabaseQueries queries;
    public final Uuid id;
    public final String name;
    public final JSONObject data;
    public final Instant createdAt;
    public final String protocolVersion;
    public final Uuid environmentId;
    public final Uuid clientId;
    public final Uuid visitId;
    public final Uuid userDataId;
    public final Uuid consentId;

    public InsertEventBinder(DatabaseQueries queries, Uuid id, String name, JSONObject data, Instant createdAt, String protocolVersion,
            Uuid environmentId, Uuid clientId, Uuid visitId, Uuid userDataId, Uuid consentId) {
        this.queries = queries;
        this.id = id;
        this.name = name;
        this.data = data;
        this.createdAt = createdAt;
        this.protocolVersion = protocolVersion;
        this.environmentId = environmentId;
        this.clientId = clientId;
        this.visitId = visitId;
        this.userDataId = userDataId;
        this.consentId = consentId;
    }

    @Override
    public Object invoke(Object statement) {
        SqlPreparedStatement s = (SqlPreparedStatement) statement;
        s.bindString(0, id.toString());
        s.bindString(1, name);
        // The event's JSON data is encoded through the data adapter held by the queries' adapter,
        // which must be a ZiplineBinding or the cast fails.
        s.bindString(2, ((ZiplineBinding) queries.adapter).dataAdapter.encode(data));
        // Only whole seconds are kept: an instant 12.9 seconds after the epoch is bound as 12.
        s.bindLong(3, createdAt.getEpochSeconds());
        s.bindString(4, protocolVersion);
        s.bindString(5, environmentId.toString());
        // A missing client id binds SQL NULL, not a string; consent below is handled the same way.
        s.bindString(6, clientId == null ? null : clientId.toString());
        s.bindString(7, visitId.toString());
        s.bindString(8, userDataId.toString());
        s.bindString(9, consentId == null ? null : consentId.toString());
        // Returns Unit because the binder is called as a Kotlin function with no result.
        return Unit.INSTANCE;
    }
}
