package unnamed;

/**
 * How new message instances are created: the lite runtime is here, the full runtime is not on the class path.
 */
public final class InstanceFactories {
    public static final Object lite = new Object();
    public static final FullInstanceFactory full = null;
}
