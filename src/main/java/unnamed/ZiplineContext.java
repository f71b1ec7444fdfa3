package unnamed;

/**
 * The host side that a ZiplineConnection runs in.
 */
public interface ZiplineContext {
}
