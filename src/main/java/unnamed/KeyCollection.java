package unnamed;

/**
 * A collection of cache keys.
 */
public interface KeyCollection {
}
