package unnamed;

/**
 * The keys of the values a scope keeps.
 */
public final class ScopeKeys {
    public static final Object INSTANCE = new Object();

    private ScopeKeys() {
    }
}
