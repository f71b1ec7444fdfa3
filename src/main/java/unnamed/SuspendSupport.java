package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The suspend execute call that SuspendContinuation resumes.
 */
public final class SuspendSupport {
    public static Object execute(Options options, SessionRequest request, Session session, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
