package unnamed;

import app.cash.sqldelight.db.SqlPreparedStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds a user consent: made with the queries first for the insert (id first), with the consent first
 * for the select of its id (the values alone).
 */
public final class UserConsentBinder implements Function1 {
    public final DatabaseQueries queries;
    public final UserConsentData consent;
    public final boolean insert;

    public UserConsentBinder(DatabaseQueries queries, UserConsentData consent) {
        this.queries = queries;
        this.consent = consent;
        this.insert = true;
    }

    public UserConsentBinder(UserConsentData consent, DatabaseQueries queries) {
        this.queries = queries;
        this.consent = consent;
        this.insert = false;
    }

    @Override
    public Object invoke(Object statement) {
        SqlPreparedStatement s = (SqlPreparedStatement) statement;
        int index = 0;
        if (insert) s.bindString(index++, consent.id.toString());
        s.bindString(index++, consent.cmp);
        s.bindString(index++, consent.prenlyPurposeGrants);
        s.bindString(index++, consent.cmpPurposeGrants);
        s.bindString(index++, consent.cmpVendorGrants);
        s.bindString(index, consent.tcString);
        return Unit.INSTANCE;
    }
}
