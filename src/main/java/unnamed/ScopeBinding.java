package unnamed;

import autodispose2.ScopeProvider;

/**
 * Binds subscriptions to the scope of a scope provider.
 */
public final class ScopeBinding {
    private ScopeBinding() {
    }

    public static ScopeValue bind(ScopeProvider provider) {
        return new ScopeValue(new LifecycleScope(provider), 0);
    }
}
