package unnamed;

/**
 * The input of a filter: its elements by index.
 */
public interface Vh {
    Object e(int index);
}
