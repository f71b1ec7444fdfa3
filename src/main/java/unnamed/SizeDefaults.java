package unnamed;

/**
 * The size limits a layout gets before it is measured: no minimum, no maximum (see SizeLimits).
 */
public final class SizeDefaults {
    public static final long DEFAULT = SizeLimits.of(0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);

    private SizeDefaults() {
    }
}
