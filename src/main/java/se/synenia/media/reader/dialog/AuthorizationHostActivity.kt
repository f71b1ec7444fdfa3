package se.synenia.media.reader.dialog

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import se.synenia.media.reader.net.authorization.BaseAuthority
import se.synenia.prenly.domain.model.IssueIdentifier
import unnamed.StoreProduct

/**
 * An activity that the log-in and purchase flows run on: it starts their screens and hears their
 * results, and knows whether one of their dialogs is open.
 */
interface AuthorizationHostActivity {
    fun setDialogIsOpen(dialogIsOpen: Boolean)

    fun startOAuthActivity(uri: Uri)

    fun startAuthorityActivity(authority: BaseAuthority?, activityClass: Class<out Activity>?, requestCode: Int, extras: Bundle?)

    fun initiatePurchaseFlow(product: StoreProduct, offerToken: String?, issueIdentifier: IssueIdentifier)
}
