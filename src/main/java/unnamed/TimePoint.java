package unnamed;

/**
 * A point in time, in seconds and nanoseconds since the epoch.
 */
public class TimePoint {
    public static final TimePoint ZERO = new TimePoint(0, 0);

    public final long epochSeconds;
    public final long nanos;

    public TimePoint(long epochSeconds, long nanos) {
        this.epochSeconds = epochSeconds;
        this.nanos = nanos;
    }
}
