package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public ValueCollector collector;

    public Object result;

    public int label;

    public final ForwardingCollector emitter;

    public EmitContinuation(ForwardingCollector emitter, SuspendContinuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets the sign bit of label and re-enters emit with a null value; the resumed result
        // stays in the result field.
        return emitter.emit(null, this);
    }
}
