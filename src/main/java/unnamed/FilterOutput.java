package unnamed;

/**
 * The output of a filter.
 */
public interface FilterOutput {
}
