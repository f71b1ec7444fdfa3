package unnamed;

import android.os.Handler;

/**
 * A coroutine dispatcher running on its handler; a delayed resume is taken off it when its
 * continuation is cancelled (SwitchLambda case 1).
 */
public final class HandlerDispatcher {
    public final Handler handler;

    public HandlerDispatcher(Handler handler) {
        this.handler = handler;
    }
}
