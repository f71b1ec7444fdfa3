package unnamed;

/**
 * Pivots packed as two fractions of the size (x in the high 32 bits); DEFAULT is the centre.
 */
public final class PivotPoint {
    public static final long DEFAULT = (long) Float.floatToIntBits(0.5f) << 32 | Float.floatToIntBits(0.5f) & 0xffffffffL;

    private PivotPoint() {
    }
}
