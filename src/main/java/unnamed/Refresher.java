package unnamed;

/**
 * Refreshes what the given int selects.
 */
public interface Refresher {
    void refresh(int value);
}
