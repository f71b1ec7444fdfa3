package unnamed

import android.os.Build
import android.window.OnBackInvokedCallback
import androidx.annotation.RequiresApi

/**
 * Takes the back gesture and does nothing with it, so that back does not leave the screen.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
class BackInvokedCallback : OnBackInvokedCallback {

    override fun onBackInvoked() = Unit
}
