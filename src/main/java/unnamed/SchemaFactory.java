package unnamed;

/**
 * Holds one value handed on to a stream: a scope to bind it to, or the lifecycle event that ends
 * it.
 */
public final class SchemaFactory {
    public final Object value;

    public SchemaFactory(Object value, int kind) {
        this.value = value;
    }
}
