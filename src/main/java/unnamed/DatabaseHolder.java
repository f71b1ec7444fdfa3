package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The database of SQLDelight's Android driver: the open helper's writable database, or the one
 * given when there is no helper; opened on first use.
 */
public final class DatabaseHolder {
    public final SupportSQLiteOpenHelper openHelper;
    private final Lazy<SupportSQLiteDatabase> database;

    public DatabaseHolder(SupportSQLiteOpenHelper openHelper, SupportSQLiteDatabase database) {
        this.openHelper = openHelper;
        this.database = LazyKt.lazy(new DeferredCall(1, this, database));
    }

    public SupportSQLiteDatabase getDatabase() {
        return database.getValue();
    }
}
