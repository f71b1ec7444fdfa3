package se.synenia.tts

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import unnamed.DispatchRunnable

/**
 * Tells the user about speech, from whichever thread the speech calls come on.
 */
object TtsToast {
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(context: Context, @StringRes message: Int) {
        main.post(DispatchRunnable(22, Runnable { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }, Runnable {}))
    }

    /**
     * Shows the toast, then runs what comes after it.
     */
    @JvmStatic
    fun post(show: Runnable, then: Runnable) {
        show.run()
        then.run()
    }
}
