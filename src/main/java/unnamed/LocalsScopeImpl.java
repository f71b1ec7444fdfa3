package unnamed;

import androidx.compose.runtime.CompositionLocalAccessorScope;

/**
 * The scope in which the current values of composition locals are read.
 */
public abstract class LocalsScopeImpl implements CompositionLocalAccessorScope {
}
