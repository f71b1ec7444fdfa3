package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The suspend send-hook function that SendHookContinuation resumes.
 */
public final class SendHook {
    public static Object intercept(HttpSendContext context, SendInput input, SendCall call, Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
