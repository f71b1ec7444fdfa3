package unnamed;

import java.util.ArrayList;

import app.cash.sqldelight.Transacter;
import app.cash.sqldelight.db.SqlDriver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The statistics store's queries of one table: they run on the store's driver, read the table's
 * columns through its adapter and insert within the store's transactions.
 */
public class DatabaseQueries {
    public final SqlDriver driver;
    public final Object adapter;
    private final Transacter transacter;

    public DatabaseQueries(Transacter transacter, SqlDriver driver, Object adapter) {
        this.transacter = transacter;
        this.driver = driver;
        this.adapter = adapter;
    }

    /** Runs body in the store's transaction, or in a new one, and gives its result. */
    public final Object transactionWithResult(Function1 body) {
        return transacter.transactionWithResult(false, body);
    }

    /** Tells the driver's listeners of the tables that tableProvider names that a statement changed them. */
    public final void notifyQueries(int identifier, Function1<Function1<String, Unit>, Unit> tableProvider) {
        ArrayList<String> tables = new ArrayList<>();
        tableProvider.invoke(table -> {
            tables.add(table);
            return Unit.INSTANCE;
        });
        driver.notifyListeners(tables.toArray(new String[0]));
    }
}
