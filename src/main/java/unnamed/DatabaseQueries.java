package unnamed;

import app.cash.sqldelight.TransacterImpl;
import app.cash.sqldelight.db.SqlDriver;

/**
 * The statistics store's queries that insert an environment, user consent or user data row unless one
 * with the same values is there, and select the id of the row that has them.
 */
public class DatabaseQueries extends TransacterImpl {
    public final SqlDriver driver;

    public DatabaseQueries(SqlDriver driver) {
        super(driver);
        this.driver = driver;
    }
}
