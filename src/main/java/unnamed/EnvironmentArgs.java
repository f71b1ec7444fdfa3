package unnamed;

import app.cash.sqldelight.ExecutableQuery;
import app.cash.sqldelight.db.QueryResult;
import kotlin.jvm.functions.Function1;
import kotlin.uuid.Uuid;

/**
 * Inserts an environment row unless one with its values is there, and selects the id of the row
 * that has them (DispatchFunction case 3): id, the screen and viewport sizes (the viewport's may be
 * null), the OS and app versions.
 */
public final class EnvironmentArgs extends ExecutableQuery {
    public final DatabaseQueries queries;
    public final Uuid id;
    public final long screenWidth;
    public final long screenHeight;
    public final Long viewportWidth;
    public final Long viewportHeight;
    public final String osVersion;
    public final String appVersion;

    public EnvironmentArgs(DatabaseQueries queries, Uuid id, long screenWidth, long screenHeight, Integer viewportWidth, Integer viewportHeight, String osVersion, String appVersion, Function1 mapper) {
        super(mapper);
        this.queries = queries;
        this.id = id;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.viewportWidth = viewportWidth == null ? null : viewportWidth.longValue();
        this.viewportHeight = viewportHeight == null ? null : viewportHeight.longValue();
        this.osVersion = osVersion;
        this.appVersion = appVersion;
    }

    @Override
    public QueryResult execute(Function1 mapper) {
        return (QueryResult) queries.transactionWithResult(new DispatchFunction(3, queries, this, mapper));
    }
}
