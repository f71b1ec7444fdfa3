/*
 * A Runnable that hands its stored snapshot to its stored callback when the worker runs it; kind,
 * worker and flag stay on the task, but run reads only callback and snapshot.
 */
package unnamed;

/**
 * Work posted to the measurement worker: kind 13 hands a snapshot to a callback.
 */
public final class MeasurementTask implements Runnable {
    public final int kind;
    public final MeasurementWorker worker;
    public final AppSnapshot snapshot;
    public final ServiceCallback callback;
    public final boolean flag;

    public MeasurementTask(int kind, MeasurementWorker worker, AppSnapshot snapshot, ServiceCallback callback, boolean flag) {
        this.kind = kind;
        this.worker = worker;
        this.snapshot = snapshot;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public void run() {
        // This runs on whichever thread executes the task, and a null callback throws
        // NullPointerException here.
        this.callback.onResult(this.snapshot);
    }
}
