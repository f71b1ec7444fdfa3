/*
 * Subscribes an observable stream so that AutoDispose disposes the subscription once the lifecycle
 * scope's provider signals its end; kind is taken but not kept.
 */
package unnamed;

import autodispose2.AutoDispose;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * A stream whose subscription is disposed when its scope ends.
 */
public final class ScopedStream<T> {
    private final Observable<T> stream;
    private final LifecycleScope scope;

    public ScopedStream(int kind, Observable<T> stream, LifecycleScope scope) {
        this.stream = stream;
        this.scope = scope;
    }

    public Disposable subscribe(Consumer<Object> onNext, Consumer<? super Throwable> onError) {
        // onNext::accept adapts the Object consumer to the item type T that subscribe expects.
        return stream.to(AutoDispose.autoDisposable(scope.provider)).subscribe(onNext::accept, onError);
    }
}
