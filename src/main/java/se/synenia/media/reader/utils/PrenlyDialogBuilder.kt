/*
 * Builds and shows an AppCompat alert dialog in one call to show; nothing is built before that
 * call.
 */
package se.synenia.media.reader.utils

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AlertDialog

/**
 * A dialog with a title, a message and one button, whose press the listener handles.
 */
class PrenlyDialogBuilder(
    private val activity: Activity,
    private val title: String,
    private val message: String,
    private val listener: ButtonPressedListener,
    private val positiveButtonText: String? = null,
) {

    interface ButtonPressedListener {
        fun onButtonPressed(dialog: Dialog)
    }

    /**
     * Without a button text the platform's OK string is used, and a press hands the dialog to the
     * listener.
     */
    fun show(): AlertDialog = AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonText ?: activity.getString(android.R.string.ok)) { dialog, _ -> listener.onButtonPressed(dialog as Dialog) }
        .show()
}
