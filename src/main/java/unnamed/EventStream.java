package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * A stream of values that its owner emits; subscribers get what is emitted after they subscribe,
 * or also the latest value when the stream is built on a replaying subject.
 */
public class EventStream<T> extends Observable<T> {
    private final Subject<T> subject;

    public EventStream() {
        this(PublishSubject.create());
    }

    public EventStream(Subject<T> subject) {
        this.subject = subject;
    }

    public void emit(T value) {
        subject.onNext(value);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }
}
