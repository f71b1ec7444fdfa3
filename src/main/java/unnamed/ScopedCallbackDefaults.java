package unnamed;

/**
 * The shared default of ScopedCallbacks.
 */
public final class ScopedCallbackDefaults {
    public static final ScopedCallbackDefaults DEFAULT = new ScopedCallbackDefaults();
}
