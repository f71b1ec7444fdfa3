package unnamed;

/**
 * Makes points in time.
 */
public class TimeFactory {
    public static TimePoint create(long epochSeconds, long nanos) {
        return new TimePoint(epochSeconds, nanos);
    }
}
