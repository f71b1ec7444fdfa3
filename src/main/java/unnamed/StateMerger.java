package unnamed;

public final class StateMerger {
    private StateMerger() {
    }

    /**
     * Reads the item's state from the source under the resolved state key.
     */
    public static Object merge(StateSource source, StateKey state, ItemKey item) {
        return source.get(state, item);
    }
}
