package unnamed;

/**
 * A transport that sends its events to one destination (a TransportContext of Google's data transport).
 */
public final class TransportClient {
    public final Object destination;

    public TransportClient(Object destination) {
        this.destination = destination;
    }
}
