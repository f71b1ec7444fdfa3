/*
 * Builds a subscription prompt as a DialogFragment that wraps an AlertDialog with a custom view.
 * The web link appears only when the app configuration holds a String under "subscription_url".
 * The login button appears only when no user is logged in. While the dialog is up, a hosting
 * AuthorizationHostActivity is told a dialog is open, and onDismiss clears that flag. The
 * companion handlers act on a clicked view and then dismiss.
 */
package se.synenia.media.reader.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import java.net.URL
import org.koin.java.KoinJavaComponent
import se.synenia.media.reader.R
import se.synenia.media.reader.net.authorization.AuthorityFactory
import se.synenia.media.reader.usermanager.UserManager
import unnamed.AppConfigProvider
import unnamed.PairClickDispatcher
import unnamed.ClickDispatcher

/**
 * Tells the reader that the issue needs a subscription: they may subscribe on the web (the
 * configuration's "subscription_url") or, when not logged in, log in.
 */
class SubscriptionModalDialog : DialogFragment() {

    /**
     * The open flag is set here and cleared in onDismiss, so the two calls stay paired for each
     * shown dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        (activity as? AuthorizationHostActivity)?.setDialogIsOpen(true)
        val view = layoutInflater.inflate(R.layout.dialog_subscription, null)
        // as? String gives null for a missing key or a non-string value, and that null hides the
        // link.
        val url = KoinJavaComponent.get<AppConfigProvider>(AppConfigProvider::class.java)
            .appConfiguration.value?.settings?.get("subscription_url") as? String
        // The layout must contain this view, or the non-null assertion throws.
        val link = view.findViewById<View>(R.id.subscription_link)!!
        // The configured string is wrapped in a URL object here, so a malformed value throws
        // during dialog creation.
        if (url == null) link.visibility = View.GONE else link.setOnClickListener(PairClickDispatcher(15, this, URL(url)))
        val login = view.findViewById<View>(R.id.subscription_login)!!
        if (UserManager.isLoggedIn) login.visibility = View.GONE else login.setOnClickListener(ClickDispatcher(this, 4))
        view.findViewById<View>(R.id.subscription_close)!!.setOnClickListener(ClickDispatcher(this, 4))
        return AlertDialog.Builder(requireContext()).setTitle(R.string.subscription_title).setView(view).create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? AuthorizationHostActivity)?.setDialogIsOpen(false)
    }

    /**
     * The tag "subscription" names this fragment in the activity's fragment manager.
     */
    fun show(activity: FragmentActivity) = show(activity.supportFragmentManager, "subscription")

    companion object {
        @JvmStatic
        fun newInstance() = SubscriptionModalDialog()

        @JvmStatic
        fun handleClick(dialog: SubscriptionModalDialog, view: View) {
            // Login starts only for the login button; any other view, such as close, just
            // dismisses.
            if (view.id == R.id.subscription_login) AuthorityFactory.getAuthority().login()
            dialog.dismiss()
        }

        @JvmStatic
        fun onLinkClicked(dialog: SubscriptionModalDialog, url: URL, view: View) {
            // The URL goes back through a string to a Uri so ACTION_VIEW lets another app open it.
            dialog.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())))
            dialog.dismiss()
        }
    }
}
