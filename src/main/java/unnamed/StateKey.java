package unnamed;

/**
 * The key that a StateStore resolves an ItemKey to (DispatchTask kind 0).
 */
public interface StateKey {
}
