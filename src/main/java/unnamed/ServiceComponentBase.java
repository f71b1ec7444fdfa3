/*
 * Base class for components of a MeasurementServiceCore. Each accessor fetches one of the core's
 * parts (the worker, or the s, o or k component) and passes it to a MeasurementServiceCore check
 * before using or returning it. checkOnWorkerThread then delegates to the worker's own check.
 */
package unnamed;

public abstract class ServiceComponentBase extends CoreComponent {
    public ServiceComponentBase(MeasurementServiceCore service) {
        super(service);
    }

    @Override
    public final void checkOnWorkerThread() {
        CoreWorker component = ((MeasurementServiceCore) this.core).worker;
        MeasurementServiceCore.checkWorkerCreated(component);
        component.checkOnWorkerThread();
    }

    public final CoreComponentS getCheckedS() {
        CoreComponentS component = ((MeasurementServiceCore) this.core).s;
        MeasurementServiceCore.checkCreated(component);
        return component;
    }

    public final CoreComponentO getCheckedO() {
        CoreComponentO component = ((MeasurementServiceCore) this.core).o;
        MeasurementServiceCore.checkCreated(component);
        return component;
    }

    public final CoreComponentK getCheckedK() {
        CoreComponentK component = ((MeasurementServiceCore) this.core).k;
        MeasurementServiceCore.checkCreated(component);
        return component;
    }
}
