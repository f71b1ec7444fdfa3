package unnamed;

/**
 * The thread that measurement work runs on.
 */
public interface MeasurementWorker {
    /**
     * Throws unless called on the worker thread.
     */
    void checkOnWorkerThread();

    /**
     * Throws unless the worker has been initialized.
     */
    void checkInitialized();

    AppSnapshot createSnapshot(boolean forceRefresh);

    /**
     * Runs the task on the worker thread.
     */
    void post(Runnable task);
}
