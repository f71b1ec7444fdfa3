package unnamed;

/**
 * Holds the Zipline instance a ZiplineConnection belongs to.
 */
public final class ZiplineHolder {
    public Object instance;
}
