package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Names the table that a visit statement changes; kind tells instances apart.
 */
public final class VisitTablesProvider implements Function1 {
    public final int kind;

    public VisitTablesProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object emit) {
        ((Function1) emit).invoke("visit");
        return Unit.INSTANCE;
    }
}
