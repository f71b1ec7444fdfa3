package unnamed;

/**
 * The core of the measurement service and the components it creates; worker runs its work, k, o and s
 * are the ones its components reach.
 */
public final class MeasurementServiceCore {
    public CoreWorker worker;
    public CoreComponentK k;
    public CoreComponentO o;
    public CoreComponentS s;

    /**
     * Throws when the component has not been created.
     */
    public static void checkCreated(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /**
     * Throws when the worker component has not been created.
     */
    public static void checkWorkerCreated(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
