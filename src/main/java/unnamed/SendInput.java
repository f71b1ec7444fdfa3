package unnamed;

/**
 * The request input a SendHookContinuation keeps across suspension.
 */
public interface SendInput {
}
