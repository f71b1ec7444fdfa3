package unnamed;

/**
 * Told by a ZiplineConnection about its calls and services.
 */
public interface CallbackFactory {
}
