/*
 * Resumes a suspended FlowCollector.emit call. invokeSuspend stores the delivered result, sets the
 * resume flag on label, and calls emit again with a null value and this continuation as its resume
 * point.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation2 extends ContinuationImpl {
    public Object result;

    public final FlowCollector emitter;
    public int label;

    public EmitContinuation2(FlowCollector flowEmitter, Continuation continuation) {
        super(continuation);
        this.emitter = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // High bit marks a resumed call before re-entering emit.
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit((Object) null, this);
    }
}
