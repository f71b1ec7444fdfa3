package unnamed;

/**
 * Converts an amount of a unit to milliseconds.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static long convert(long amount, DurationScale scale) {
        return scale.unit.toMillis(amount);
    }
}
