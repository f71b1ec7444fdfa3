package unnamed;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Consumer;

public final class ConsumerWrapper extends ConsumerBase {

    public final int kind;

    public final Consumer callback;

    public ConsumerWrapper(ObservableSource sz0, Consumer callback, int i) {
        super(sz0);
        this.kind = i;
        this.callback = callback;
    }

    @Override
    public final void process(Observer nb0) {
        switch (this.kind) {
            case 0:
                this.source.subscribe(new DoOnNextObserver(nb0, this.callback, 1));
                break;
            default:
                this.source.subscribe(new DoAfterNextObserver(2, nb0, this.callback));
                break;
        }
    }
}
