package unnamed;

/**
 * A delayed resume posted to an i20's handler.
 */
public interface e extends Runnable {
}
