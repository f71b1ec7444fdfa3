package unnamed;

/**
 * Base of the components built on a shared core (a).
 */
public abstract class gD1 {
    public final Object a;

    protected gD1(Object core) {
        this.a = core;
    }

    /**
     * Checks that the caller runs on the thread the component expects; the base expects none.
     */
    public void l2() {
    }
}
