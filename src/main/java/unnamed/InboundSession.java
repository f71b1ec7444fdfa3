package unnamed;

import java.util.List;

/**
 * The inbound side of a ZiplineConnection: the calls it receives and the results it sends back; kind tells
 * instances apart.
 */
public final class InboundSession {
    public final int kind;
    public ZiplineApi endpoint;
    public EndpointHandler handler;
    public List inbox;
    public List outbox;

    public InboundSession(int kind) {
        this.kind = kind;
    }
}
