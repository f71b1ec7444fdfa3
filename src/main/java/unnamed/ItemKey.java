package unnamed;

/**
 * The key of one item, resolved by a StateStore (DispatchTask kind 0).
 */
public interface ItemKey {
}
