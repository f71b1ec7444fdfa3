package unnamed;

/**
 * An overscroll effect: the handler told to redraw it, the state of its edges, and whether a
 * change is pending.
 */
public final class OverscrollOwner {
    public final EdgeState edgeState;
    public FlowHandler flowHandler;
    public boolean pendingFlag;

    public OverscrollOwner(EdgeState edgeState) {
        this.edgeState = edgeState;
    }
}
