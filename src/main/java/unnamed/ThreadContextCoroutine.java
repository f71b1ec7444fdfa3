/*
 * Resumes a wrapped continuation while keeping thread-local context elements in step with the
 * coroutine. The constructor saves the context and the previous thread value when the caller's
 * continuation is not run by a CoroutineDispatcher. afterResume and onReset first restore that
 * saved state, then afterResume switches to the completion's context, resumes it and restores the
 * thread values afterwards. The saved pair lives in a ThreadLocal and is visible only on the
 * thread that stored it, while the volatile flag records that a save ever happened.
 */
package unnamed;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ThreadContextCoroutine extends ScopeCoroutine {
    public final ThreadLocal savedContext;
    private volatile boolean threadLocalIsSet;

    public ThreadContextCoroutine(Continuation continuation, CoroutineContext coroutineContext) {
        // Adds the interceptor key element when the context lacks one, so the context passed up
        // always contains it.
        super(continuation, coroutineContext.get(ContextKeys.INTERCEPTOR) == null ? coroutineContext.plus(ContextKeys.INTERCEPTOR) : coroutineContext);
        this.savedContext = new ThreadLocal();
        if (!(continuation.getContext().get(ContinuationInterceptor.Key) instanceof CoroutineDispatcher)) {
            Object updateThreadContext = ThreadContexts.updateThreadContext(coroutineContext, null);
            ThreadContexts.restoreContext(coroutineContext, updateThreadContext);
            saveThreadContext(coroutineContext, updateThreadContext);
        }
    }

    @Override
    public final void afterResume(Object state) {
        restoreThreadContext();
        Object recoverResult = CompletionStates.recoverResult(state, this);
        Continuation continuation = this.completion;
        CoroutineContext context = continuation.getContext();
        ThreadContextCoroutine undispatchedContext = null;
        Object updateThreadContext = ThreadContexts.updateThreadContext(context, null);
        if (updateThreadContext != ThreadContexts.UNDEFINED) {
            undispatchedContext = ThreadContexts.updateUndispatched(continuation, context, updateThreadContext);
        }
        try {
            continuation.resumeWith(recoverResult);
        } catch (Throwable th) {
            // On failure the thread values are restored unless an undispatched coroutine reports
            // that its saved state was already consumed, and the error is then rethrown.
            if (undispatchedContext == null || undispatchedContext.isRestoreNeeded()) {
                ThreadContexts.restoreContext(context, updateThreadContext);
            }
            throw th;
        }
        if (undispatchedContext != null && !undispatchedContext.isRestoreNeeded()) {
            return;
        }
        ThreadContexts.restoreContext(context, updateThreadContext);
    }

    @Override
    public final void onReset() {
        restoreThreadContext();
    }

    // Clears the saved state; true unless the state had already been consumed.
    public final boolean isRestoreNeeded() {
        // Consumed means a save happened but this thread holds no pair any more; in either case
        // the thread's entry is removed.
        boolean alreadyConsumed = this.threadLocalIsSet && this.savedContext.get() == null;
        this.savedContext.remove();
        return !alreadyConsumed;
    }

    public final void restoreThreadContext() {
        // Does nothing until a save has happened; afterwards it restores the pair if this thread
        // still holds one and always clears the entry.
        if (this.threadLocalIsSet) {
            Pair savedThreadState = (Pair) this.savedContext.get();
            if (savedThreadState != null) {
                ThreadContexts.restoreContext((CoroutineContext) savedThreadState.getFirst(), savedThreadState.getSecond());
            }
            this.savedContext.remove();
        }
    }

    public final void saveThreadContext(CoroutineContext coroutineContext, Object oldValue) {
        this.threadLocalIsSet = true;
        this.savedContext.set(new Pair(coroutineContext, oldValue));
    }
}
