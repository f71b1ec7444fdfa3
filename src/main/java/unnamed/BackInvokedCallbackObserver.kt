/*
 * Removes a back callback when the observed lifecycle reaches destroy, so the dispatcher stops
 * holding it after that point.
 */
package unnamed

import android.app.Activity
import android.os.Build
import android.window.OnBackInvokedCallback
import androidx.annotation.RequiresApi
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Unregisters callback from the activity's back dispatcher when the activity is destroyed.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
class BackInvokedCallbackObserver(
    private val activity: Activity,
    private val callback: OnBackInvokedCallback,
) : DefaultLifecycleObserver {

    /**
     * owner is not used; the activity given at construction is the one whose dispatcher is
     * changed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        activity.onBackInvokedDispatcher.unregisterOnBackInvokedCallback(callback)
    }
}
