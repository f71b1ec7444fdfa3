package unnamed;

/**
 * Gives an autofill manager the on-screen position of the nodes it fills.
 */
public interface PositionProvider {
}
