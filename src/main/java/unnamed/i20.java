package unnamed;

import android.os.Handler;

/**
 * A coroutine dispatcher running on handler c; a delayed resume is taken off it when its
 * continuation is cancelled (SwitchLambda case 1).
 */
public final class i20 {
    public final Handler c;

    public i20(Handler c) {
        this.c = c;
    }
}
