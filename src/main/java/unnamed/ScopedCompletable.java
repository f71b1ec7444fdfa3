/*
 * Subscribes a completable task so that AutoDispose disposes the subscription once the lifecycle
 * scope's provider signals its end; kind is taken but not kept.
 */
package unnamed;

import autodispose2.AutoDispose;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Work whose subscription is disposed when its scope ends.
 */
public final class ScopedCompletable {
    private final CompletableTask task;
    private final LifecycleScope scope;

    public ScopedCompletable(int kind, CompletableTask task, LifecycleScope scope) {
        this.task = task;
        this.scope = scope;
    }

    public Disposable subscribe(Action onComplete, Consumer<Object> onError) {
        // onError::accept adapts the Object consumer to the error consumer type that subscribe
        // expects.
        return task.completable.to(AutoDispose.autoDisposable(scope.provider)).subscribe(onComplete, onError::accept);
    }
}
