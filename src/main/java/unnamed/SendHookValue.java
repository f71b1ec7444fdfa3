package unnamed;

/**
 * A value a SuspendContinuation2 keeps across suspension.
 */
public interface SendHookValue {
}
