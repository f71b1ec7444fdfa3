package unnamed;

import app.cash.sqldelight.Transacter;
import app.cash.sqldelight.db.SqlDriver;
import kotlin.Unit;
import kotlin.uuid.Uuid;

/**
 * The statistics store's queries of the client table.
 */
public final class ClientQueries extends DatabaseQueries {
    public ClientQueries(Transacter transacter, SqlDriver driver, Object adapter) {
        super(transacter, driver, adapter);
    }

    /** Stores the installation, or updates the time it is stored with. */
    public void upsertClient(Uuid id, long timestamp) {
        driver.execute(null, "INSERT INTO client(id, timestamp) VALUES (?, ?) ON CONFLICT(id) DO UPDATE SET timestamp = excluded.timestamp", 2, statement -> {
            statement.bindString(0, id.toString());
            statement.bindLong(1, timestamp);
            return Unit.INSTANCE;
        });
    }
}
