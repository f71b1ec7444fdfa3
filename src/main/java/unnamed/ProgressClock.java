package unnamed;

/**
 * The clock a TimedProgress reads.
 */
public interface ProgressClock {
}
