package unnamed;

import app.cash.sqldelight.db.SqlPreparedStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds a user data's user id and customer number, for the select of its id; kind tells instances apart.
 */
public final class ArgBinder implements Function1 {
    public final UserDataRecord userData;
    public final int kind;

    public ArgBinder(UserDataRecord userData, int kind) {
        this.userData = userData;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object statement) {
        SqlPreparedStatement s = (SqlPreparedStatement) statement;
        s.bindString(0, userData.userId);
        s.bindString(1, userData.customerNumber);
        return Unit.INSTANCE;
    }
}
