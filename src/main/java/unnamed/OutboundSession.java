package unnamed;

/**
 * The outbound side of a ZiplineConnection: the calls it makes to the other side.
 */
public final class OutboundSession {
    public final ZiplineApi endpoint;

    public OutboundSession(ZiplineApi endpoint) {
        this.endpoint = endpoint;
    }
}
