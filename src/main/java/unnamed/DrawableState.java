package unnamed;

/**
 * The state a DrawableHolder reports.
 */
public interface DrawableState {
}
