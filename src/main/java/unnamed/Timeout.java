package unnamed;

/**
 * A timeout, in milliseconds.
 */
public class Timeout {
    public final long millis;

    public Timeout(long millis) {
        this.millis = millis;
    }
}
