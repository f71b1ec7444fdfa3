package unnamed;

/**
 * Cancels an ItemQueryDao load.
 */
public interface Cancellation {
}
