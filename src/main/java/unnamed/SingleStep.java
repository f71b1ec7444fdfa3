package unnamed;

import autodispose2.AutoDispose;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * One step on work that ends with one value: an action run when the work is subscribed to, or the
 * scope that disposes the work when it ends.
 */
public final class SingleStep<T> extends SingleTask<T> {
    private final LifecycleScope scope;

    public SingleStep(SingleTask<T> task, Action onSubscribe, int kind) {
        super(task.single.doOnSubscribe(disposable -> onSubscribe.run()));
        scope = null;
    }

    public SingleStep(SingleTask<T> task, LifecycleScope scope, int kind) {
        super(task.single);
        this.scope = scope;
    }

    public Disposable subscribe(Consumer<Object> onSuccess, Consumer<Object> onError) {
        return single.to(AutoDispose.autoDisposable(scope.provider)).subscribe(onSuccess::accept, onError::accept);
    }
}
