/*
 * Shows the login layout in an alert dialog whose positive button is rewired after showing, so a
 * click runs logIn rather than closing the dialog. The job's result reaches onAuthenticated on the
 * main thread. On success it sets loggedIn, tells the callback and dismisses, and onDismiss
 * reports CANCELLED for any close without that flag.
 */
package se.synenia.media.reader.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import se.synenia.media.reader.R
import se.synenia.media.reader.job.AuthenticateUserJob
import se.synenia.media.reader.net.apiRequestHandle.ApiRequestHandler
import se.synenia.media.reader.net.authorization.BaseAuthority
import se.synenia.prenly.domain.model.HttpError

/**
 * Asks for the user name and password and has the backend check them. A refusal shows its error
 * and the user may try again; the callback hears of the login, or of the dialog closed without one.
 */
class LoginModalDialog : DialogFragment() {

    private var callback: BaseAuthority.Callback? = null
    private var loggedIn = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_login, null)
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(se.synenia.media.reader.base.R.string.login)
            .setView(view)
            .setPositiveButton(se.synenia.media.reader.base.R.string.login, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // getButton gives the buttons only once the dialog is shown. Replacing the listener here
        // skips AlertDialog's dismiss-on-click, so a refused login can show its error and keep the
        // dialog open.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { logIn(view) }
        }
        return dialog
    }

    private fun logIn(view: View) {
        val error = view.findViewById<TextView>(R.id.login_error)!!
        error.visibility = View.GONE
        val username = view.findViewById<EditText>(R.id.login_username)!!.text.toString()
        val password = view.findViewById<EditText>(R.id.login_password)!!.text.toString()
        // The result is posted to the main looper before any view is touched. isAdded drops a
        // result that arrives after the fragment has left its activity.
        ApiRequestHandler.postRequest(AuthenticateUserJob(username, password, false) { httpError ->
            Handler(Looper.getMainLooper()).post { if (isAdded) onAuthenticated(httpError, error) }
        })
    }

    private fun onAuthenticated(httpError: HttpError?, error: TextView) {
        if (httpError == null) {
            // loggedIn must be set before dismissing, since dismissal runs onDismiss, which would
            // otherwise report CANCELLED after a success.
            loggedIn = true
            callback?.success()
            dismissAllowingStateLoss()
            return
        }
        // Only an HttpError.Status with code 401 shows the wrong-credentials text. A 500 status or
        // any other kind of error shows the general failure text.
        error.setText(if ((httpError as? HttpError.Status)?.code == 401) R.string.login_wrong_credentials
                      else se.synenia.media.reader.base.R.string.login_failed_general)
        error.visibility = View.VISIBLE
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!loggedIn) callback?.failure(BaseAuthority.FailureReason.CANCELLED)
    }

    fun show(activity: FragmentActivity) = show(activity.supportFragmentManager, TAG)

    companion object {
        val TAG = "LoginModalDialog"

        @JvmStatic
        fun newInstance(callback: BaseAuthority.Callback) = LoginModalDialog().apply { this.callback = callback }
    }
}
