package unnamed;

/**
 * The component that runs the measurement work; l2 throws unless called on its thread.
 */
public interface IE1 {
    void l2();
}
