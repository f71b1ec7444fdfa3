/*
 * Forwards each SQLiteOpenHelper lifecycle event to a SupportSQLiteOpenHelper.Callback, passing
 * the platform database wrapped in a FrameworkSQLiteDatabase. Wrapping goes through the shared
 * DatabaseRef, so every event, corruption included, gets the same wrapper until close clears it.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

/**
 * The platform open helper behind androidx.sqlite's FrameworkSQLiteOpenHelper: it hands each
 * event of the database to the callback, with the database wrapped once and kept in its DatabaseRef.
 */
public final class FrameworkOpenHelper extends SQLiteOpenHelper {

    /**
     * The wrapped database of a helper, made on first use.
     */
    public static final class DatabaseRef {
        /**
         * Null until the first event wraps a database, and null again after close.
         */
        FrameworkSQLiteDatabase db;
    }

    private final DatabaseRef dbRef;
    private final SupportSQLiteOpenHelper.Callback callback;

    public FrameworkOpenHelper(Context context, String name, DatabaseRef dbRef, SupportSQLiteOpenHelper.Callback callback,
            boolean allowDataLossOnRecovery) {
        // The callback's version is the schema version the platform compares on open. The
        // corruption handler also wraps through dbRef.
        super(context, name, null, callback.version, db -> callback.onCorruption(wrap(dbRef, db)));
        this.dbRef = dbRef;
        this.callback = callback;
    }

    private static FrameworkSQLiteDatabase wrap(DatabaseRef dbRef, SQLiteDatabase db) {
        // A new wrapper is made only when the ref is empty. Otherwise the kept wrapper is
        // returned, whatever db is passed.
        if (dbRef.db == null) {
            dbRef.db = new FrameworkSQLiteDatabase(db);
        }
        return dbRef.db;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        callback.onConfigure(wrap(dbRef, db));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(wrap(dbRef, db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(wrap(dbRef, db), oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onDowngrade(wrap(dbRef, db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.onOpen(wrap(dbRef, db));
    }

    @Override
    public synchronized void close() {
        super.close();
        // Cleared after the platform close, so the next open wraps its new database afresh.
        dbRef.db = null;
    }
}
