/*
 * The buy button hands the configured product and this issue to the host activity. The log-in
 * button runs the authority's login and, on success, retryCallback. Fields are set only through
 * newInstance, and any close tells the host that no dialog is open.
 */
package se.synenia.media.reader.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import org.koin.java.KoinJavaComponent
import se.synenia.media.reader.R
import se.synenia.media.reader.net.authorization.AuthorityFactory
import se.synenia.media.reader.net.authorization.BaseAuthority
import se.synenia.media.reader.utils.Preferences
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.Media
import timber.log.Timber
import unnamed.AppConfigProvider
import unnamed.StoreProduct

/**
 * Offers an issue the reader may not read: buy it in the app store (the configuration's
 * "issue_product_id"), or log in, after which the issue is tried again.
 */
class PurchaseModalDialog : DialogFragment() {

    private lateinit var identifier: IssueIdentifier
    private var thumbnail: Media? = null
    private var name: String? = null
    /**
     * This is lateinit like identifier. Reading either on an instance not made by newInstance,
     * such as one recreated by the system, throws UninitializedPropertyAccessException.
     */
    private lateinit var retryCallback: Runnable

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_purchase, null)
        thumbnail?.let { media ->
            val image = view.findViewById<ImageView>(R.id.purchase_thumbnail)!!
            Glide.with(image).load(Preferences.getMediaHostUrl() + media.id).into(image)
        }
        // The app configuration must be loaded, and its issue_product_id setting must be a string,
        // when the dialog is built. A null or any other value makes the cast throw.
        val productId = KoinJavaComponent.get<AppConfigProvider>(AppConfigProvider::class.java)
            .appConfiguration.value?.settings?.get("issue_product_id") as String
        // Clicking any of these buttons also dismisses the dialog, so the purchase or login runs
        // after it has closed. If the activity is not an AuthorizationHostActivity, buy does
        // nothing.
        return AlertDialog.Builder(requireContext()).setTitle(name).setView(view)
            .setPositiveButton(R.string.purchase_buy) { _, _ ->
                (activity as? AuthorizationHostActivity)?.initiatePurchaseFlow(StoreProduct(productId), null, identifier)
            }
            .setNeutralButton(R.string.login) { _, _ -> logIn() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    private fun logIn() {
        // Copying the field to a local lets the login callback hold just the Runnable, not the
        // fragment, which is dismissed by then.
        val retry = retryCallback
        AuthorityFactory.getAuthority().login(object : BaseAuthority.Callback {
            override fun success() = retry.run()

            // A failed or cancelled login is only logged, and retry does not run.
            override fun failure(reason: BaseAuthority.FailureReason) = Timber.i("Login %s", reason)
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? AuthorizationHostActivity)?.setDialogIsOpen(false)
    }

    fun show(activity: FragmentActivity) = show(activity.supportFragmentManager, "purchase")

    companion object {
        @JvmStatic
        fun newInstance(identifier: IssueIdentifier, thumbnail: Media?, name: String?, retryCallback: Runnable) =
            PurchaseModalDialog().apply {
                this.identifier = identifier
                this.thumbnail = thumbnail
                this.name = name
                this.retryCallback = retryCallback
            }

        @JvmStatic
        fun handleFailure(throwable: Throwable) = Timber.w(throwable, "Purchase failed")

        @JvmStatic
        fun handleError(throwable: Throwable) = Timber.e(throwable, "Purchase error")
    }
}
