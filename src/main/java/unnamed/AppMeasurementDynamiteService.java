package unnamed;

/**
 * Play services' measurement service as the merged measurement code sees it: the service with the
 * measurement core (m) that its tasks use. The served class keeps its core in a field of its own.
 */
public class AppMeasurementDynamiteService {
    public final ViewHolderHost m;

    public AppMeasurementDynamiteService(ViewHolderHost core) {
        this.m = core;
    }
}
