/*
 * Observable stage that subscribes its upstream source when a downstream observer arrives. It
 * wraps that observer together with the callback. The kind field picks the wrapper: 0 gives a
 * DoOnNextObserver, and any other value gives a DoAfterNextObserver.
 */
package unnamed;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Consumer;

public final class ConsumerWrapper extends ConsumerBase {

    public final int kind;

    public final Consumer callback;

    public ConsumerWrapper(ObservableSource source, Consumer callback, int kind) {
        super(source);
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void process(Observer observer) {
        switch (this.kind) {
            case 0:
                this.source.subscribe(new DoOnNextObserver(observer, this.callback, 1));
                break;
            default:
                this.source.subscribe(new DoAfterNextObserver(2, observer, this.callback));
                break;
        }
    }
}
