package unnamed;

import app.cash.sqldelight.db.SqlCursor;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.uuid.Uuid;

/**
 * Maps the row of an insert-or-select of the statistics store to the id in its column 0; kind tells
 * instances apart.
 */
public final class IdMapper implements Function1 {
    public final DatabaseQueries queries;
    public final int kind;

    public IdMapper(DatabaseQueries queries, int kind) {
        this.queries = queries;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object cursor) {
        String id = ((SqlCursor) cursor).getString(0);
        Intrinsics.checkNotNull(id);
        return Uuid.Companion.parse(id);
    }
}
