package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlinx.coroutines.ThreadContextElement;

/**
 * Installs the thread-local values that the ThreadContextElements of a coroutine context carry, and puts the earlier
 * values back.
 */
public final class ThreadContexts {
    /**
     * What updateThreadContext gives when the context carries no thread-local values.
     */
    public static final Object UNDEFINED = new Object();

    /**
     * Installs each element's value on this thread and gives the earlier values, for restoreContext.
     */
    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        List<Object[]> oldStates = new ArrayList<>();
        context.fold(null, (unused, element) -> {
            if (element instanceof ThreadContextElement) {
                oldStates.add(new Object[]{element, ((ThreadContextElement) element).updateThreadContext(context)});
            }
            return null;
        });
        return oldStates.isEmpty() ? UNDEFINED : oldStates;
    }

    /**
     * Puts back the values that updateThreadContext replaced, the last installed first.
     */
    public static void restoreContext(CoroutineContext context, Object oldState) {
        if (oldState == UNDEFINED) {
            return;
        }
        List<Object[]> oldStates = (List<Object[]>) oldState;
        for (int i = oldStates.size() - 1; i >= 0; i--) {
            ((ThreadContextElement) oldStates.get(i)[0]).restoreThreadContext(context, oldStates.get(i)[1]);
        }
    }

    /**
     * Finds the undispatched coroutine that the continuation resumes into, if the context is one that such a coroutine
     * runs in, and has it save the earlier thread-local values so that it restores them itself.
     */
    public static ThreadContextCoroutine updateUndispatched(Continuation continuation, CoroutineContext context, Object oldState) {
        if (!(continuation instanceof CoroutineStackFrame) || context.get(ContextKeys.INTERCEPTOR) == null) {
            return null;
        }
        for (CoroutineStackFrame frame = (CoroutineStackFrame) continuation; frame != null; frame = frame.getCallerFrame()) {
            if (frame instanceof ThreadContextCoroutine) {
                ThreadContextCoroutine coroutine = (ThreadContextCoroutine) frame;
                coroutine.saveThreadContext(context, oldState);
                return coroutine;
            }
        }
        return null;
    }
}
