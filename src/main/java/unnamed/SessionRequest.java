package unnamed;

/**
 * The request a SuspendContinuation's execute call takes.
 */
public interface SessionRequest {
}
