package unnamed;

import app.cash.sqldelight.ExecutableQuery;
import app.cash.sqldelight.db.QueryResult;
import kotlin.jvm.functions.Function1;
import kotlin.uuid.Uuid;

/**
 * Inserts a user consent row unless one with its values is there, and selects the id of the row
 * that has them (DispatchFunction case 7): id, the consent module and what it granted (each may be
 * null).
 */
public final class UserConsentData extends ExecutableQuery {
    public final DatabaseQueries queries;
    public final Uuid id;
    public final String cmp;
    public final String prenlyPurposeGrants;
    public final String cmpPurposeGrants;
    public final String cmpVendorGrants;
    public final String tcString;

    public UserConsentData(DatabaseQueries queries, Uuid id, String cmp, String prenlyPurposeGrants, String cmpPurposeGrants, String cmpVendorGrants, String tcString, Function1 mapper) {
        super(mapper);
        this.queries = queries;
        this.id = id;
        this.cmp = cmp;
        this.prenlyPurposeGrants = prenlyPurposeGrants;
        this.cmpPurposeGrants = cmpPurposeGrants;
        this.cmpVendorGrants = cmpVendorGrants;
        this.tcString = tcString;
    }

    @Override
    public QueryResult execute(Function1 mapper) {
        return (QueryResult) queries.transactionWithResult(new DispatchFunction(7, queries, this, mapper));
    }
}
