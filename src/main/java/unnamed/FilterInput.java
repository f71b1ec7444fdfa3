package unnamed;

/**
 * The input of a filter: its elements by index.
 */
public interface FilterInput {
    Object elementAt(int index);
}
