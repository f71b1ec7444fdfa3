package unnamed;

/**
 * Told by a ViewCallbacks view about selection changes.
 */
public interface SelectionListener {
}
