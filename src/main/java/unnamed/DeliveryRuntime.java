package unnamed;

/**
 * Stand-in for the event transport runtime of Google's data transport (com.google.android.datatransport.runtime
 * TransportRuntime), which sends Firebase's events to Google: those services are stand-ins here, so no event is queued
 * and an upload has nothing to send.
 */
public final class DeliveryRuntime {
    private static final DeliveryRuntime INSTANCE = new DeliveryRuntime();

    public final Uploader uploader = new Uploader();

    public static DeliveryRuntime getInstance() {
        return INSTANCE;
    }

    public static final class Uploader {
        public void upload(DeliveryTarget target, int attempt) {
        }
    }
}
