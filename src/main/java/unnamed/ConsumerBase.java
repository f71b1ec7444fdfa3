package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;

/**
 * An operator on an upstream source: each observer that subscribes is handed to process.
 */
public abstract class ConsumerBase extends Observable {
    protected final ObservableSource source;

    protected ConsumerBase(ObservableSource source) {
        this.source = source;
    }

    public abstract void process(Observer observer);

    @Override
    protected void subscribeActual(Observer observer) {
        process(observer);
    }
}
