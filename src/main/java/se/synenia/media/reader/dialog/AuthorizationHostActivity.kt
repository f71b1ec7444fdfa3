package se.synenia.media.reader.dialog

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import se.synenia.media.reader.net.authorization.BaseAuthority
import se.synenia.prenly.domain.model.IssueIdentifier
import unnamed.StoreProduct

/**
 * Placeholder for the activity that log-in and purchase dialogs run in (issues 12 and 16 bring
 * it).
 */
interface AuthorizationHostActivity {
    fun setDialogIsOpen(dialogIsOpen: Boolean)

    fun startOAuthActivity(loginUri: Uri)

    fun startAuthorityActivity(authority: BaseAuthority, cls: Class<out Activity>, resultId: Int, bundle: Bundle?)

    fun initiatePurchaseFlow(skuDetails: StoreProduct, extraJsonString: String?, extraIssueIdentifier: IssueIdentifier?)
}
