package unnamed;

/**
 * Play services' measurement service as the merged measurement code sees it: the service with the
 * measurement core that its tasks use. The served class keeps its core in a field of its own.
 */
public class AppMeasurementDynamiteService {
    public final MeasurementCore core;

    public AppMeasurementDynamiteService(MeasurementCore core) {
        this.core = core;
    }
}
