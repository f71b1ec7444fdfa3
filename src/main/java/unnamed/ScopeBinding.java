package unnamed;

import autodispose2.ScopeProvider;

/**
 * Binds subscriptions to the scope of a scope provider.
 */
public final class ScopeBinding {
    private ScopeBinding() {
    }

    public static SchemaFactory bind(ScopeProvider provider) {
        return new SchemaFactory(new LifecycleScope(provider), 0);
    }
}
