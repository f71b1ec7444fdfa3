/*
 * Hooks to transform a response, collect it with a continuation, and decide whether an error is
 * retryable.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface FlowHandler {

  Object transform(Object response);

  Object collect(Continuation continuation, Object info);

  boolean isRetryable(Throwable ex);
}
