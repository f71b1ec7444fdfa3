/*
 * A coroutine continuation frame for a suspended emit on a FlowCollector. On resume it stores the
 * result and sets the sign bit of label. It then calls emit on the held emitter again, with a null
 * value and this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends ContinuationImpl {
    public FlowCollector collector;

    public Object result;

    public int label;

    public final FlowCollector emitter;

    public EmitContinuation(FlowCollector emitter, SuspendContinuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
