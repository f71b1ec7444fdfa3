/*
 * Continuation frame that keeps the locals of a suspended call and resumes it through
 * SuspendSupport.execute.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Options options;
    public SessionRequest request;
    public Response response;
    public Session session;
    public Object result;
    /**
     * Resume point within the suspended call; invokeSuspend sets its top bit on each resume.
     */
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SuspendSupport.execute(
                null,
                null,
                null,
                this);
    }

    public SuspendContinuation(Continuation completion) {
        super(completion);
    }
}
