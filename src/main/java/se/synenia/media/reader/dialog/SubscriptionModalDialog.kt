package se.synenia.media.reader.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Placeholder for the dialog that offers a subscription (issue 16 brings it).
 */
class SubscriptionModalDialog : DialogFragment() {
    fun show(activity: FragmentActivity) = show(activity.supportFragmentManager, "subscription")

    companion object {
        @JvmStatic
        fun newInstance() = SubscriptionModalDialog()
    }
}
