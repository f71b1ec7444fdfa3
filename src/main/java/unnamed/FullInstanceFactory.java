package unnamed;

/**
 * Creates new instances of full-runtime messages.
 */
public final class FullInstanceFactory {
}
