package se.synenia.media.reader.utils

import android.view.View
import com.google.android.material.snackbar.Snackbar
import se.synenia.media.reader.activity.SyneniaReaderApplication

/**
 * Shows short messages on the activity in front.
 */
object SnackBarHelper {

    /**
     * Does nothing while no activity is there to show it.
     */
    @JvmStatic
    fun showSnackBar(text: String) {
        val activity = SyneniaReaderApplication.getCurrentActivity() ?: return
        Snackbar.make(activity.findViewById<View>(android.R.id.content)!!, text, Snackbar.LENGTH_LONG).show()
    }
}
