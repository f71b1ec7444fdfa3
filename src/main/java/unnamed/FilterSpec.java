package unnamed;

/**
 * The filter of an ItemQueryDao load.
 */
public interface FilterSpec {
}
