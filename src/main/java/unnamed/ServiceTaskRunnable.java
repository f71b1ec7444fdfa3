/*
 * Runs a task against the service's measurement core and answers the ServiceCallback. Kind 0 posts
 * a snapshot task on the worker, and any other kind reports whether measurement is enabled.
 */
package unnamed;

public final class ServiceTaskRunnable implements Runnable {
    public final int kind;

    public ServiceTaskRunnable(AppMeasurementDynamiteService internal, ServiceCallback event, int kind) {
        this.kind = kind;
        this.payload = event;
        this.service = internal;
    }

    public final ServiceCallback payload;
    public final AppMeasurementDynamiteService service;

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                AppMeasurementDynamiteService appService = this.service;
                ResultDispatcher listener = appService.core.resultDispatcher;
                // The dispatcher is passed through ensureInitialized before it delivers anything.
                MeasurementCore.ensureInitialized(listener);
                MeasurementCore core = appService.core;
                // A null measurementEnabled counts as false.
                boolean enabled = core.measurementEnabled != null && core.measurementEnabled.booleanValue();
                listener.deliverBoolean(this.payload, enabled);
                return;
            }
            case 0:
                MeasurementWorker measurer = this.service.core.worker();
                // The worker-thread and initialization checks run before the snapshot is taken.
                // The snapshot is then posted back, together with the callback, as a
                // MeasurementTask.
                measurer.checkOnWorkerThread();
                measurer.checkInitialized();
                AppSnapshot result = measurer.createSnapshot(false);
                measurer.post(new MeasurementTask(13, measurer, result, this.payload, false));
                break;
        }
    }
}
