/*
 * Binds an EnvironmentArgs' values, in column order, to the prepared statement a query hands this
 * function.
 */
package unnamed;

import app.cash.sqldelight.db.SqlPreparedStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds an environment: mode 0 for the insert (id first), 1 for the select of its id (the values alone).
 */
public final class EnvironmentBinder implements Function1 {
    public final DatabaseQueries queries;
    public final EnvironmentArgs env;
    public final int mode;

    public EnvironmentBinder(DatabaseQueries queries, EnvironmentArgs env, int mode) {
        this.queries = queries;
        this.env = env;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object statement) {
        SqlPreparedStatement s = (SqlPreparedStatement) statement;
        // Parameters are numbered from 0. In mode 0 the id takes 0 and appVersion lands at 6; in
        // mode 1 screenWidth takes 0 and appVersion lands at 5.
        int index = 0;
        if (mode == 0) s.bindString(index++, env.id.toString());
        s.bindLong(index++, env.screenWidth);
        s.bindLong(index++, env.screenHeight);
        s.bindLong(index++, env.viewportWidth);
        s.bindLong(index++, env.viewportHeight);
        s.bindString(index++, env.osVersion);
        s.bindString(index, env.appVersion);
        return Unit.INSTANCE;
    }
}
