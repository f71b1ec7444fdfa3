package unnamed;

/**
 * The tracker a P10 holds.
 */
public interface Mj0 {
}
