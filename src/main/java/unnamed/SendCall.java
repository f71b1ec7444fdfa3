package unnamed;

/**
 * The call a SendHookContinuation keeps across suspension.
 */
public interface SendCall {
}
