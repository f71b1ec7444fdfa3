package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * An overscroll effect: the function told to redraw it (flowHandler), the state of its edges, and
 * whether a change is pending.
 */
public final class OverscrollOwner {
    public final EdgeState edgeState;
    public Function1 flowHandler;
    public boolean pendingFlag;

    public OverscrollOwner(EdgeState edgeState) {
        this.edgeState = edgeState;
    }
}
