package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.TypeIntrinsics;

public final class InvokeBlockLambda extends RestrictedContinuationImpl {
    public final Function1 block;
    public int state;

    public InvokeBlockLambda(Function1 block, Continuation completion) {
        super(completion);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.state;
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException("This coroutine had already completed");
            }
            this.state = 2;
            ResultKt.throwOnFailure(obj);
            return obj;
        }
        this.state = 1;
        ResultKt.throwOnFailure(obj);
        Function1 function1 = this.block;
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(function1, 1);
        return function1.invoke(this);
    }
}
