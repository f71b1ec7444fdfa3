package unnamed;

/**
 * The core of the measurement service: its worker, the dispatcher of call results, and whether
 * measurement is on (null while unknown).
 */
public final class MeasurementCore {
    public final ResultDispatcher resultDispatcher;
    private final MeasurementWorker worker;
    public Boolean measurementEnabled;

    public MeasurementCore(ResultDispatcher resultDispatcher, MeasurementWorker worker) {
        this.resultDispatcher = resultDispatcher;
        this.worker = worker;
    }

    public MeasurementWorker worker() {
        return this.worker;
    }

    /**
     * Throws when the component has not been created.
     */
    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
