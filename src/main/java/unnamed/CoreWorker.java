package unnamed;

/**
 * The component that runs the measurement work; checkOnWorkerThread throws unless called on its thread.
 */
public interface CoreWorker {
    void checkOnWorkerThread();
}
