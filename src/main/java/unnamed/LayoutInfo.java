package unnamed;

/**
 * Gives an autofill manager the layout of the nodes it fills.
 */
public interface LayoutInfo {
}
