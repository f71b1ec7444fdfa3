package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The suspend send-hook function that SuspendContinuation2 resumes.
 */
public final class M40 {
    public static Object a(HttpSendContext context, P40 input, Z30 call, Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
