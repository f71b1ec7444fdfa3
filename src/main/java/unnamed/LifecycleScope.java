package unnamed;

import autodispose2.ScopeProvider;

/**
 * The scope a subscription lives in: it is disposed when the scope ends.
 */
public final class LifecycleScope {
    final ScopeProvider provider;

    LifecycleScope(ScopeProvider provider) {
        this.provider = provider;
    }
}
