package unnamed;

import app.cash.zipline.ZiplineService;

/**
 * The handler of a Zipline service client: makes its calls over the connection; closing it takes it out of its scope.
 */
public final class OutboundHandler implements ZiplineService {
    public final BridgeDescriptor descriptor;
    public final String name;
    public final ZiplineApi endpoint;
    public final ServiceType type;
    public final PendingSession scope;

    public OutboundHandler(BridgeDescriptor descriptor, String name, ZiplineApi endpoint, ServiceType type, PendingSession scope) {
        this.descriptor = descriptor;
        this.name = name;
        this.endpoint = endpoint;
        this.type = type;
        this.scope = scope;
    }

    @Override
    public void close() {
        scope.handlers.remove(this);
    }
}
