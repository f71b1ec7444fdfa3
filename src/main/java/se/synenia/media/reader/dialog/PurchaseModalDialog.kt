package se.synenia.media.reader.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.Media

/**
 * Placeholder for the dialog that offers an issue for sale (issue 16 brings it).
 */
class PurchaseModalDialog : DialogFragment() {
    fun show(activity: FragmentActivity) = show(activity.supportFragmentManager, "purchase")

    companion object {
        @JvmStatic
        fun newInstance(identifier: IssueIdentifier, thumbnail: Media?, name: String?, retryCallback: Runnable) = PurchaseModalDialog()
    }
}
