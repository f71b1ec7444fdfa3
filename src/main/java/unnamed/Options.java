package unnamed;

/**
 * The options a SuspendContinuation's execute call takes.
 */
public interface Options {
}
