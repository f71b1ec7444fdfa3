/*
 * Coroutine step that runs a one-argument suspend block, passing itself as the continuation. state
 * is 0 before the block runs, 1 while the block may be suspended, and 2 once the resumed result
 * has been returned. A third call throws IllegalStateException, and a failure passed in is
 * rethrown at either step.
 */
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
    public final Object invokeSuspend(Object result) {
        int state = this.state;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException("This coroutine had already completed");
            }
            this.state = 2;
            ResultKt.throwOnFailure(result);
            return result;
        }
        this.state = 1;
        ResultKt.throwOnFailure(result);
        Function1 function1 = this.block;
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(function1, 1);
        return function1.invoke(this);
    }
}
