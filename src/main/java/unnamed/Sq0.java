package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Passes each item on and hands it to the callback after that.
 */
public final class Sq0 extends rA0 {
    public Sq0(int kind, Observer downstream, Consumer callback) {
        super(downstream, callback, kind);
    }

    @Override
    public void onNext(Object item) {
        this.downstream.onNext(item);
        accept(item);
    }
}
