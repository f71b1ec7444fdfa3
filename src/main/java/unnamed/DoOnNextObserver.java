/*
 * Sits between an upstream source and the downstream observer, giving each item to the callback
 * first and forwarding it only when the callback returns normally. The done flag drops items and
 * terminal events after the stream has ended. The upstream disposable stored in onSubscribe backs
 * dispose and isDisposed.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Hands each item to the callback before passing it on; a failing callback ends the stream with
 * its error.
 */
public class DoOnNextObserver implements Observer, Disposable {
    public final Observer downstream;
    public final Consumer callback;
    public final int kind;
    /**
     * Set only in onSubscribe, so dispose, isDisposed and a failing callback all need onSubscribe
     * to have run first.
     */
    private Disposable upstream;
    private boolean done;

    public DoOnNextObserver(Observer downstream, Consumer callback, int kind) {
        this.downstream = downstream;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.upstream = disposable;
        // Downstream receives this observer rather than the upstream, so its dispose calls come
        // through here.
        this.downstream.onSubscribe(this);
    }

    @Override
    public void onNext(Object item) {
        if (this.done) {
            return;
        }
        if (accept(item)) {
            this.downstream.onNext(item);
        }
    }

    /**
     * Gives the item to the callback; false when it failed and the stream was ended.
     */
    protected final boolean accept(Object item) {
        try {
            this.callback.accept(item);
            return true;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // The upstream is disposed before the error is signalled, so no further items arrive
            // after the stream has ended.
            this.upstream.dispose();
            onError(e);
            return false;
        }
    }

    @Override
    public void onError(Throwable error) {
        if (this.done) {
            // A second error after the end cannot go downstream, so it goes to the global RxJava
            // error handler.
            RxJavaPlugins.onError(error);
            return;
        }
        this.done = true;
        this.downstream.onError(error);
    }

    @Override
    public void onComplete() {
        if (!this.done) {
            this.done = true;
            this.downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        this.upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return this.upstream.isDisposed();
    }
}
