/*
 * Delays one of three calls until invoked, chosen by kind: resolving an analytics scope for a
 * fragment, creating a Koin fragment scope, or running a favorite-toggle click handler. Each call
 * is given the stored flag.
 */
package unnamed;

import org.koin.androidx.scope.FragmentExtKt;

import se.synenia.media.reader.reporting.context.AnalyticContextScope;
import se.synenia.media.reader.ui.view.FavoriteToggleKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LazyFragmentInvoker implements Function0 {
    public final int kind;
    public final boolean enabled;
    /**
     * A Fragment for kinds 0 and 1 and a Function1 for any other kind; a mismatch throws
     * ClassCastException when invoked.
     */
    public final Object target;

    public LazyFragmentInvoker(
            Object target,
            boolean enabled,
            int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) target;
                return AnalyticContextScope.resolveFragmentScope(fragment, enabled);
            case 1:
                return FragmentExtKt.createFragmentScope((androidx.fragment.app.Fragment) target, enabled);
            default:
                return FavoriteToggleKt.onToggleClick((Function1) target, enabled);
        }
    }
}
