package unnamed;

/**
 * The core of the measurement service and the components it creates: j runs its work, k, o and s
 * are the ones its components reach.
 */
public final class VE1 {
    public IE1 j;
    public CH1 k;
    public UG1 o;
    public JF1 s;

    /**
     * Throws when the component has not been created.
     */
    public static void c(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /**
     * Throws when the worker component has not been created.
     */
    public static void f(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
