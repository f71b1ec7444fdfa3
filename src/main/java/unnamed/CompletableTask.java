package unnamed;

import io.reactivex.rxjava3.core.Completable;

/**
 * Work that completes without a value.
 */
public final class CompletableTask {
    final Completable completable;

    public CompletableTask(Completable completable) {
        this.completable = completable;
    }
}
