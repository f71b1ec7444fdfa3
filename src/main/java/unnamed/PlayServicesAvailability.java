package unnamed;

/**
 * The Play services version the app asks for.
 */
public final class PlayServicesAvailability {
    public static final int VERSION_CODE = 12451000;
}
