package unnamed;

/**
 * The call a SuspendContinuation2 keeps across suspension.
 */
public interface SendCall {
}
