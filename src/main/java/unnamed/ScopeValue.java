package unnamed;

/**
 * Holds one value handed on to a stream: a scope to bind it to, or the lifecycle event that ends
 * it.
 */
public final class ScopeValue {
    public final Object value;

    public ScopeValue(Object value, int kind) {
        this.value = value;
    }
}
