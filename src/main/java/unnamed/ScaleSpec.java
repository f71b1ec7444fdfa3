package unnamed;

/**
 * Scaling of content about a pivot (see PivotPoint), with its timing.
 */
public final class ScaleSpec {
    public final long pivot;
    public final TimingSpec timing;

    public ScaleSpec(long pivot, TimingSpec timing) {
        this.pivot = pivot;
        this.timing = timing;
    }
}
