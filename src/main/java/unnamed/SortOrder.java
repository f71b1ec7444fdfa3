package unnamed;

/**
 * The order of a sorted ItemQueryDao load.
 */
public interface SortOrder {
}
