/*
 * Runs as a coroutine body that passes a fixed job to a fixed callback; the scope and continuation
 * it receives are not used.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine body that hands a session's job to its callback.
 */
public final class CallbackLauncher implements Function2 {
    public final SessionCallback callback;
    public final SessionJob job;

    public CallbackLauncher(SessionCallback callback, SessionJob job, Continuation continuation) {
        this.callback = callback;
        this.job = job;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Called directly, so the body finishes without suspending and returns Unit.
        callback.onSessionJob(job);
        return Unit.INSTANCE;
    }
}
