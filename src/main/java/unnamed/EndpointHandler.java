package unnamed;

/**
 * Handles the calls that reach a ZiplineConnection; kind tells instances apart.
 */
public final class EndpointHandler {
    public final ZiplineApi endpoint;
    public final int kind;

    public EndpointHandler(ZiplineApi endpoint, int kind) {
        this.endpoint = endpoint;
        this.kind = kind;
    }
}
