package unnamed;

import app.cash.zipline.ZiplineService;

/**
 * A service bound on a ZiplineConnection under a name, with the bridge descriptor of its type.
 */
public final class ServiceBinding {
    public final BridgeDescriptor descriptor;
    public final ZiplineService service;
    public final ZiplineApi endpoint;

    public ServiceBinding(BridgeDescriptor descriptor, ZiplineService service, ZiplineApi endpoint) {
        this.descriptor = descriptor;
        this.service = service;
        this.endpoint = endpoint;
    }
}
