package unnamed;

/**
 * A pending delta; merge(next) merges the next one into it.
 */
public final class PendingDelta {
    public final float delta;

    public PendingDelta(float delta) {
        this.delta = delta;
    }

    public PendingDelta merge(PendingDelta next) {
        return new PendingDelta(this.delta + next.delta);
    }
}
