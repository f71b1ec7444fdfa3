package unnamed;

/**
 * A queue of pending deltas.
 */
public interface El {
    Bu0 poll();
}
