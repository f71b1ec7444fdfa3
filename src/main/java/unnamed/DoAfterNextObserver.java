package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Passes each item on and hands it to the callback after that.
 */
public final class DoAfterNextObserver extends DoOnNextObserver {
    public DoAfterNextObserver(int kind, Observer downstream, Consumer callback) {
        super(downstream, callback, kind);
    }

    @Override
    public void onNext(Object item) {
        this.downstream.onNext(item);
        accept(item);
    }
}
