package unnamed;

import androidx.compose.runtime.Composition;

/**
 * A composition with the scopes that observe each value and the derived states to recheck.
 */
public abstract class CompositionObserver implements Composition {
    public final ScopeMaps scopeMap = new ScopeMaps();
    public final ScopeMaps derivedStates = new ScopeMaps();
}
