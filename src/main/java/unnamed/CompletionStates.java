package unnamed;

import kotlin.ResultKt;
import kotlinx.coroutines.AbstractCoroutine;

/**
 * Turns the final state of a finished coroutine into the result its caller is resumed with.
 */
public final class CompletionStates {
    /**
     * A coroutine that failed hands on its failure; any other hands on its final state.
     */
    public static Object recoverResult(Object state, AbstractCoroutine coroutine) {
        Throwable cause = coroutine.getCompletionExceptionOrNull();
        return cause != null ? ResultKt.createFailure(cause) : state;
    }
}
