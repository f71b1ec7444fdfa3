package unnamed;

/**
 * The tracker a TimedProgress holds.
 */
public interface ProgressTracker {
}
