package unnamed;

/**
 * Sizes packed as two floats in a long; both NaN means no size is given.
 */
public final class SizeUtils {
    public static final long UNSPECIFIED = 9205357640488583168L;

    private SizeUtils() {
    }

    public static boolean same(long first, long second) {
        return first == second;
    }

    public static boolean isUnspecified(long size) {
        return size == UNSPECIFIED;
    }
}
