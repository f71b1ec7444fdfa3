package unnamed;

import app.cash.sqldelight.ExecutableQuery;
import app.cash.sqldelight.db.QueryResult;
import kotlin.jvm.functions.Function1;
import kotlin.uuid.Uuid;

/**
 * Inserts a user data row unless one with its values is there, and selects the id of the row that
 * has them (DispatchFunction's default case): id, the user's id and customer number (each may be
 * null).
 */
public final class UserDataRecord extends ExecutableQuery {
    public final DatabaseQueries queries;
    public final Uuid id;
    public final String userId;
    public final String customerNumber;

    public UserDataRecord(DatabaseQueries queries, Uuid id, String userId, String customerNumber, Function1 mapper) {
        super(mapper);
        this.queries = queries;
        this.id = id;
        this.userId = userId;
        this.customerNumber = customerNumber;
    }

    @Override
    public QueryResult execute(Function1 mapper) {
        return (QueryResult) queries.transactionWithResult(new DispatchFunction(8, queries, this, mapper));
    }
}
