package unnamed;

/**
 * The callback of a ServiceBundle.
 */
public interface ServiceBundleCallback {
}
