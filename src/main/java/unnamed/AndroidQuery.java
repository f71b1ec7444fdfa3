package unnamed;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Stands in for SQLDelight's package-private AndroidQuery: a query's SQL, the driver it runs on and
 * its number of arguments.
 */
public final class AndroidQuery implements SupportSQLiteQuery {
    private final String sql;
    private final Object driver;
    private final int argCount;

    public AndroidQuery(String sql, Object driver, int argCount) {
        this.sql = sql;
        this.driver = driver;
        this.argCount = argCount;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public int getArgCount() {
        return argCount;
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
    }
}
