package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class SendHookContinuation extends ContinuationImpl {
    /**
     * These fields keep locals and call state across suspension points.
     */
    public HttpSendContext sendContext;
    public SendInput savedInput;
    public SendCall savedCall;
    public Ref.ObjectRef savedFirst;
    public Ref.ObjectRef savedSecond;
    public SendHookValue savedValue;
    public String savedText;
    public Ref.ObjectRef savedThird;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit so SendHook.intercept treats this as a resumption and clears it before dispatching
        // on label.
        this.label |= 0x80000000;
        return SendHook.intercept(null, null, null, null, this);
    }

    public SendHookContinuation(Continuation completion) {
        super(completion);
    }
}
