package unnamed;

/**
 * The region a filter applies to.
 */
public interface tb {
}
