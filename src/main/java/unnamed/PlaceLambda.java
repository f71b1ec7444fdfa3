/*
 * On invoke, packs x and y into one long, combines it with the layout's halfDelta and draws the
 * layout at that point.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Places a layout at x, y when invoked with a placement scope.
 */
public final class PlaceLambda extends Lambda implements Function1 {
    public final OffsetLayoutBase layout;
    public final int x;
    public final int y;
    public final int kind;

    public PlaceLambda(OffsetLayoutBase layout, int x, int y, int kind) {
        // Arity 1 matches the single scope argument that invoke takes.
        super(1);
        this.layout = layout;
        this.x = x;
        this.y = y;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        this.layout.drawTo(PackedMath.combine(PackedMath.pack(this.x, this.y), this.layout.halfDelta), 0.0f, null);
        return Unit.INSTANCE;
    }
}
