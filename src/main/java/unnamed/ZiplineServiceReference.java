package unnamed;

import app.cash.zipline.ZiplineService;
import java.lang.ref.PhantomReference;

/**
 * Tracks one Zipline service client; it arrives on ReferenceTracker's queue once the client is collected.
 */
public final class ZiplineServiceReference extends PhantomReference<ZiplineService> {
    public final ZiplineApi connection;
    public final String name;
    public final OutboundHandler handler;

    public ZiplineServiceReference(ZiplineApi connection, String name, OutboundHandler handler, ZiplineService service) {
        super(service, ReferenceTracker.referenceQueue);
        this.connection = connection;
        this.name = name;
        this.handler = handler;
    }
}
