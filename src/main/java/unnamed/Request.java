package unnamed;

/**
 * A blocking send of the events queued for a transport client.
 */
public final class Request {
    public final TransportClient client;

    public Request(TransportClient client) {
        this.client = client;
    }
}
