package unnamed;

/**
 * Gives the state value for a state key and an item.
 */
public interface StateSource {
    Object get(StateKey state, ItemKey item);
}
