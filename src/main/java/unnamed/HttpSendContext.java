package unnamed;

/**
 * Pairs an O21 sender with the coroutine context it reports. Both arguments go through F90.k
 * before being stored.
 */
public final class HttpSendContext implements AA {
    public final O21 httpSendSender;
    public final oA coroutineContext;

    public HttpSendContext(O21 httpSendSender, oA coroutineContext) {
        F90.k(httpSendSender, "httpSendSender");
        F90.k(coroutineContext, "coroutineContext");
        this.httpSendSender = httpSendSender;
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final oA getCoroutineContext() {
        return this.coroutineContext;
    }
}
