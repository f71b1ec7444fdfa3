/*
 * Activity-result callback that routes a result by kind. Kind 0 reads the function held in a Lazy
 * target when the result arrives and passes the result to it. Any other kind hands it to the
 * lifecycle manager's onLoginResult as an OAuth login result.
 */
package unnamed;

import se.synenia.media.reader.activity.LoginPurchaseLifecycleManager;
import se.synenia.media.reader.screens.login.OAuthActivity;
import kotlin.jvm.functions.Function1;
import androidx.activity.result.ActivityResultCallback;
import kotlin.Lazy;

public final class ResultCallback implements ActivityResultCallback {
    public final int kind;
    public final Object target;

    public ResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 0:
                ((Function1) ((Lazy) this.target).getValue()).invoke(result);
                return;
            default:
                LoginPurchaseLifecycleManager.onLoginResult((LoginPurchaseLifecycleManager) this.target, (OAuthActivity.LoginResult) result);
                return;
        }
    }
}
