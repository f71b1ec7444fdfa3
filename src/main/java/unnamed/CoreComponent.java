package unnamed;

/**
 * Base of the components built on a shared core (core).
 */
public abstract class CoreComponent {
    public final Object core;

    protected CoreComponent(Object core) {
        this.core = core;
    }

    /**
     * Checks that the caller runs on the thread the component expects; the base expects none.
     */
    public void checkOnWorkerThread() {
    }
}
