package unnamed;

/**
 * Something that releases what it holds when cleaned up.
 */
public interface CleanupTarget {
    void cleanup();
}
