package unnamed;

/**
 * The response a SuspendContinuation's execute call gives.
 */
public interface Response {
}
