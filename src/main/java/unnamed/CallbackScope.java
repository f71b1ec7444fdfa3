package unnamed;

/**
 * A scope for callbacks.
 */
public interface CallbackScope {
}
