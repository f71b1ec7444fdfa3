package unnamed;

import androidx.lifecycle.Lifecycle;

import autodispose2.ScopeProvider;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.rxjava3.core.CompletableSource;

/**
 * The scope of a lifecycle that ends at the lifecycle event the holder gives.
 */
public final class LifecycleScopeSource implements ScopeProvider {
    private final ScopeProvider provider;

    public LifecycleScopeSource(Lifecycle lifecycle, ScopeValue untilEvent) {
        provider = AndroidLifecycleScopeProvider.from(lifecycle, (Lifecycle.Event) untilEvent.value);
    }

    @Override
    public CompletableSource requestScope() throws Exception {
        return provider.requestScope();
    }
}
