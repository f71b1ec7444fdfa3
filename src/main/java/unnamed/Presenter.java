package unnamed;

/**
 * Binds an item to the holder it presents; payload says what changed.
 */
public interface Presenter {
    void bind(Item item, int payload);
}
