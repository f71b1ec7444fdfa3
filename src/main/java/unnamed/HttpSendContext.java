/*
 * Gives an HTTP send hook a coroutine scope; the stored context is what the scope exposes, so
 * coroutines started from this scope run in that context.
 */
package unnamed;

import io.ktor.client.plugins.Sender;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Pairs a sender with the coroutine context it reports. Both arguments are null-checked
 * before being stored.
 */
public final class HttpSendContext implements CoroutineScope {
    public final Sender httpSendSender;
    public final CoroutineContext coroutineContext;

    public HttpSendContext(Sender httpSendSender, CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(httpSendSender, "httpSendSender");
        Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
        this.httpSendSender = httpSendSender;
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }
}
