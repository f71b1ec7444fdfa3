package unnamed;

/**
 * The region a filter applies to.
 */
public interface FilterRegion {
}
