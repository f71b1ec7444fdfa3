package unnamed;

/**
 * Resolves an item's key to the key of its state.
 */
public interface StateStore {
    StateKey resolve(ItemKey item);
}
