/*
 * A coroutine that runs inside a scope and hands its final result to the completion continuation
 * it was built with. When the job completes, afterCompletion resumes completion through its
 * interceptor in a cancellable way, while afterResume resumes it directly on the current thread.
 * Both turn the job's state into a Result with CompletionStates.recoverResult. For stack traces it
 * reports completion as its caller frame when that is a stack frame, and gives no element of its
 * own.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public class ScopeCoroutine extends AbstractCoroutine implements CoroutineStackFrame {
    public final Continuation completion;

    public ScopeCoroutine(Continuation completion, CoroutineContext context) {
        // The two true flags attach it to the parent job found in the context and start it active.
        super(context, true, true);
        this.completion = completion;
    }

    // Resumes the intercepted continuation with the result
    @Override // kotlinx.coroutines.JobSupport
    public void afterCompletion(Object state) {
        DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(this.completion), CompletionStates.recoverResult(state, this));
    }

    // Resumes the continuation directly with the result
    @Override // kotlinx.coroutines.AbstractCoroutine
    public void afterResume(Object state) {
        this.completion.resumeWith(CompletionStates.recoverResult(state, this));
    }

    @Override // kotlinx.coroutines.JobSupport
    public final boolean isScopedCoroutine() {
        // Tells JobSupport that this job is a scoped coroutine.
        return true;
    }

    @Override // kotlin.coroutines.jvm.internal.CoroutineStackFrame
    public final CoroutineStackFrame getCallerFrame() {
        Continuation completion = this.completion;
        if (completion instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) completion;
        }
        return null;
    }

    @Override // kotlin.coroutines.jvm.internal.CoroutineStackFrame
    public final StackTraceElement getStackTraceElement() {
        // No stack element of its own; traces continue through getCallerFrame.
        return null;
    }

    public void onReset() {
    }
}
