/*
 * Groups a service handle with its configuration and the callback to notify, as final references
 * passed around together.
 */
package unnamed;

public final class ServiceBundle {
    public final ServiceHandle service;
    public final ServiceConfig config;
    public final ServiceBundleCallback callback;

    public ServiceBundle(
            ServiceHandle service,
            ServiceConfig config,
            ServiceBundleCallback callback) {
        this.service = service;
        this.config = config;
        this.callback = callback;
    }
}
