package unnamed;

/**
 * How soon a delivery target's events are uploaded (com.google.android.datatransport.Priority).
 */
public enum DeliveryPriority {
    HIGHEST
}
