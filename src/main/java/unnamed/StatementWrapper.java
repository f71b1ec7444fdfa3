package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * A compiled statement of SQLDelight's Android driver.
 */
public final class StatementWrapper {
    public final SupportSQLiteStatement statement;

    public StatementWrapper(SupportSQLiteStatement statement) {
        this.statement = statement;
    }
}
