package unnamed;

/**
 * Where events are delivered and how urgently (com.google.android.datatransport TransportContext).
 */
public final class DeliveryTarget {
    public final String backendName;
    public final DeliveryPriority priority;

    public DeliveryTarget(String backendName, DeliveryPriority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public DeliveryTarget withPriority(DeliveryPriority priority) {
        return new DeliveryTarget(backendName, priority);
    }
}
