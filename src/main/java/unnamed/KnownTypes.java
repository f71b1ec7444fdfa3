package unnamed;

/**
 * Read before KnownNames is used.
 */
public final class KnownTypes {
    public static final int MARKER = 0;

    private KnownTypes() {
    }
}
