package unnamed;

/**
 * The request input a SuspendContinuation2 keeps across suspension.
 */
public interface SendInput {
}
