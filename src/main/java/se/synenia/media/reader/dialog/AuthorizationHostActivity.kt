package se.synenia.media.reader.dialog

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import se.synenia.media.reader.net.authorization.BaseAuthority
import se.synenia.prenly.domain.model.IssueIdentifier
import unnamed.StoreProduct

/**
 * An activity that log-in and purchase dialogs run their flows on (issue 16 brings them).
 */
interface AuthorizationHostActivity {
    fun setDialogIsOpen(dialogIsOpen: Boolean)

    fun startAuthorityActivity(authorityClass: BaseAuthority?, targetActivity: Class<out Activity>?, finishCode: Int, extras: Bundle?)

    fun startOAuthActivity(uri: Uri)

    fun initiatePurchaseFlow(product: StoreProduct, offerToken: String?, issueIdentifier: IssueIdentifier)
}
