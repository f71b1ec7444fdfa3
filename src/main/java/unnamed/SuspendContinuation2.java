package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class SuspendContinuation2 extends ContinuationImpl {
    /**
     * These fields keep locals and call state across suspension points.
     */
    public HttpSendContext sendContext;
    public P40 savedInput;
    public Z30 savedCall;
    public Ref.ObjectRef savedFirst;
    public Ref.ObjectRef savedSecond;
    public gm1 savedValue;
    public String savedText;
    public Ref.ObjectRef savedThird;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit so M40.a treats this as a resumption and clears it before dispatching
        // on label.
        this.label |= 0x80000000;
        return M40.a(null, null, null, null, this);
    }

    public SuspendContinuation2(Continuation completion) {
        super(completion);
    }
}
