package unnamed;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;

public final class ThreadContextCoroutine extends ScopeCoroutine {
    public final ThreadLocal savedContext;
    private volatile boolean threadLocalIsSet;

    public ThreadContextCoroutine(Continuation continuation, CoroutineContext coroutineContext) {
        // The interceptor key is added only when the context has none.
        super(coroutineContext.get(ContextKeys.INTERCEPTOR) == null ? coroutineContext.plus(ContextKeys.INTERCEPTOR) : coroutineContext, continuation);
        this.savedContext = new ThreadLocal();
        // The value from updateThreadContext is restored right away and also saved, so
        // restoreThreadContext can apply it later on this thread.
        if (!(continuation.getContext().get(ContinuationInterceptor.Key) instanceof CoroutineDispatcher)) {
            Object updateThreadContext = ThreadContextKt.updateThreadContext(coroutineContext, null);
            ThreadContextKt.restoreThreadContext(coroutineContext, updateThreadContext);
            saveThreadContext(coroutineContext, updateThreadContext);
        }
    }

    @Override
    public final void afterResume(Object obj) {
        restoreThreadContext();
        Object recoverResult = CompletionStateKt.recoverResult(obj, this.uCont);
        Continuation continuation = this.uCont;
        CoroutineContext context = continuation.getContext();
        UndispatchedCoroutine undispatchedContext = null;
        Object updateThreadContext = ThreadContextKt.updateThreadContext(context, null);
        // UNDEFINED means there is no thread context to manage, so undispatched tracking is
        // skipped.
        if (updateThreadContext != ThreadContextKt.NO_THREAD_ELEMENTS) {
            undispatchedContext = CoroutineContextKt.updateUndispatchedCompletion(continuation, context, updateThreadContext);
        }
        try {
            continuation.resumeWith(recoverResult);
        } catch (Throwable th) {
            // On failure, restore only if the saved state was not already used, then rethrow the
            // same throwable.
            if (undispatchedContext == null || undispatchedContext.clearThreadContext()) {
                ThreadContextKt.restoreThreadContext(context, updateThreadContext);
            }
            throw th;
        }
        // Skip the restore when the undispatched coroutine reports its saved state was already
        // used.
        if (undispatchedContext != null && !undispatchedContext.clearThreadContext()) {
            return;
        }
        ThreadContextKt.restoreThreadContext(context, updateThreadContext);
    }

    @Override
    public final void afterCompletionUndispatched() {
        restoreThreadContext();
    }

    // Clears the saved state; true unless the state had already been consumed.
    public final boolean isRestoreNeeded() {
        boolean z = this.threadLocalIsSet && this.savedContext.get() == null;
        this.savedContext.remove();
        return !z;
    }

    /**
     * Does nothing until saveThreadContext has run. Removing the slot afterwards makes a second
     * call on the same thread a no-op.
     */
    public final void restoreThreadContext() {
        if (this.threadLocalIsSet) {
            Pair savedThreadState = (Pair) this.savedContext.get();
            if (savedThreadState != null) {
                ThreadContextKt.restoreThreadContext((CoroutineContext) savedThreadState.getFirst(), savedThreadState.getSecond());
            }
            this.savedContext.remove();
        }
    }

    public final void saveThreadContext(CoroutineContext coroutineContext, Object obj) {
        // The flag is volatile and visible to every thread, but the saved state lives only in the
        // calling thread's ThreadLocal slot.
        this.threadLocalIsSet = true;
        this.savedContext.set(new Pair(coroutineContext, obj));
    }
}
