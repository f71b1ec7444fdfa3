package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs an O21 sender with the coroutine context it reports. Both arguments are null-checked
 * before being stored.
 */
public final class HttpSendContext implements AA {
    public final O21 httpSendSender;
    public final oA coroutineContext;

    public HttpSendContext(O21 httpSendSender, oA coroutineContext) {
        Intrinsics.checkNotNullParameter(httpSendSender, "httpSendSender");
        Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
        this.httpSendSender = httpSendSender;
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final oA getCoroutineContext() {
        return this.coroutineContext;
    }
}
