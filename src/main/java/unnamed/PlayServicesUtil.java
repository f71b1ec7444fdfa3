package unnamed;

/**
 * The Play services client version of the app.
 */
public final class PlayServicesUtil {
    public static final int CLIENT_VERSION = PlayServicesAvailability.VERSION_CODE;

    private PlayServicesUtil() {
    }
}
