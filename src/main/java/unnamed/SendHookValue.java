package unnamed;

/**
 * A value a SendHookContinuation keeps across suspension.
 */
public interface SendHookValue {
}
