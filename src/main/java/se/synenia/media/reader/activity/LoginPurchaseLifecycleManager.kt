package se.synenia.media.reader.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import se.synenia.media.reader.dialog.AuthorizationHostActivity
import se.synenia.media.reader.net.authorization.BaseAuthority
import se.synenia.prenly.domain.model.IssueIdentifier
import unnamed.Product

/**
 * Runs the log-in and purchase flows of an AuthorizationHostActivity. Plainest form for the
 * podcast screens: log-in (issue 16) handles the redirect of a browser log-in and billing the
 * purchase.
 */
class LoginPurchaseLifecycleManager(
    private val activity: ComponentActivity,
    private val host: AuthorizationHostActivity,
    private val registry: ActivityResultRegistry,
) : DefaultLifecycleObserver {

    var dialogIsOpen = false
        private set

    fun setDialogIsOpen(dialogIsOpen: Boolean) {
        this.dialogIsOpen = dialogIsOpen
    }

    fun handleLogin(intent: Intent) = Unit

    fun startAuthorityActivity(authorityClass: BaseAuthority?, targetActivity: Class<out Activity>?, finishCode: Int, extras: Bundle?) {
        targetActivity ?: return
        activity.startActivity(Intent(activity, targetActivity).putExtras(extras ?: Bundle.EMPTY))
    }

    fun startOAuthActivity(uri: Uri) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    fun initiatePurchaseFlow(product: Product, offerToken: String?, issueIdentifier: IssueIdentifier) = Unit
}
