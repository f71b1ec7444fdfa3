package unnamed;

/**
 * A transport that sends its events to one destination (a DeliveryTarget).
 */
public final class TransportClient {
    public final Object destination;

    public TransportClient(Object destination) {
        this.destination = destination;
    }
}
