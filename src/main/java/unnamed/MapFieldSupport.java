package unnamed;

/**
 * The map-field support of the lite runtime; the full runtime is not on the class path.
 */
public final class MapFieldSupport {
    public static final Object lite = new Object();
    public static final Object full = null;
}
