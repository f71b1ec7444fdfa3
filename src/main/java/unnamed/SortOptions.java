package unnamed;

/**
 * How an ItemQueryDao load sorts.
 */
public interface SortOptions {
}
