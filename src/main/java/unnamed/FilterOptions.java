package unnamed;

/**
 * The options of a filter.
 */
public interface FilterOptions {
}
