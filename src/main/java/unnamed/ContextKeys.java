/*
 * A singleton coroutine context element that is also its own key, so INTERCEPTOR both marks a
 * context and is used to look itself up. get and minusKey compare keys by identity, fold applies
 * the operation once, and plus uses the standard combining of CoroutineContext.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Marks a coroutine context as one that an undispatched coroutine runs in; it is its own key.
 */
public final class ContextKeys implements CoroutineContext.Element, CoroutineContext.Key<ContextKeys> {
    public static final ContextKeys INTERCEPTOR = new ContextKeys();

    @Override
    public CoroutineContext.Key<?> getKey() {
        return this;
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        // Identity check: only this instance is found, and any other key yields null.
        return key == this ? (E) this : null;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        // Removing its own key leaves the empty context, since this element is the whole context.
        return key == this ? EmptyCoroutineContext.INSTANCE : this;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.DefaultImpls.plus(this, context);
    }
}
