package unnamed;

/**
 * The service of a ServiceBundle.
 */
public interface ServiceHandle {
}
