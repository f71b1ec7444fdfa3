package unnamed;

/**
 * Groups a service handle with its config and callback in final fields.
 */
public final class ServiceBundle {
    public final ServiceHandle service;
    public final ServiceConfig config;
    public final ServiceCallback callback;

    public ServiceBundle(
            ServiceHandle service,
            ServiceConfig config,
            ServiceCallback callback) {
        this.service = service;
        this.config = config;
        this.callback = callback;
    }
}
