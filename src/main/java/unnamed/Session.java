package unnamed;

/**
 * The session a SuspendContinuation's execute call runs in.
 */
public interface Session {
}
