/*
 * Runs the log-in and purchase flows for a host activity, as a lifecycle observer. onCreate must
 * run before any launch, because it creates the two launchers under the keys "login" and
 * "authority". An authority screen's result goes back to the authority that was stored at launch,
 * with its request code. Purchase subscriptions live in a CompositeDisposable that is cleared on
 * destroy.
 */
package se.synenia.media.reader.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import se.synenia.media.reader.billing.BillingManager
import se.synenia.media.reader.billing.exception.PurchaseValidationException
import se.synenia.media.reader.dialog.AuthorizationHostActivity
import se.synenia.media.reader.net.authorization.AuthorityFactory
import se.synenia.media.reader.net.authorization.BaseAuthority
import se.synenia.media.reader.net.authorization.OAuthAuthority
import se.synenia.media.reader.screens.login.OAuthActivity
import se.synenia.media.reader.service.issuedownloadservice.IssueDownloadService
import se.synenia.media.reader.utils.SnackBarHelper
import se.synenia.prenly.domain.model.IssueIdentifier
import unnamed.Product
import unnamed.ResultCallback
import timber.log.Timber

/**
 * Runs the log-in and purchase flows of an AuthorizationHostActivity that is not the start page:
 * the browser log-in and an authority's own screen with their results, and purchases, after which
 * the bought issue opens.
 */
class LoginPurchaseLifecycleManager(
    private val activity: ComponentActivity,
    private val host: AuthorizationHostActivity,
    private val registry: ActivityResultRegistry,
) : DefaultLifecycleObserver {

    /**
     * Written only through setDialogIsOpen and read from outside.
     */
    var dialogIsOpen = false
        private set

    /**
     * Only the latest launch's authority and request code are kept; a second launch before a
     * result overwrites the first.
     */
    private var authority: BaseAuthority? = null
    private var authorityRequestCode = 0
    private lateinit var loginLauncher: ActivityResultLauncher<Uri>
    private lateinit var authorityLauncher: ActivityResultLauncher<Intent>
    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        // ActivityResultRegistry throws if a LifecycleOwner is registered once it is already
        // STARTED, so this observer must be added early.
        loginLauncher = registry.register("login", owner, OAuthActivity.LoginContract(), ResultCallback(this, 1) as ActivityResultCallback<OAuthActivity.LoginResult>)
        authorityLauncher = registry.register("authority", owner, ActivityResultContracts.StartActivityForResult()) {
            // With no authority stored since creation, the result is dropped.
            authority?.onResult(authorityRequestCode, it.resultCode, it.data)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Disposes pending purchase subscriptions so their callbacks do not run against a
        // destroyed activity; clear leaves the container reusable.
        disposables.clear()
    }

    fun setDialogIsOpen(dialogIsOpen: Boolean) {
        this.dialogIsOpen = dialogIsOpen
    }

    /**
     * A browser log-in's redirect that reaches the activity goes to the authority.
     */
    fun handleLogin(intent: Intent) {
        // Any intent whose data does not start with the OAuth redirect URI is ignored.
        val redirect = intent.data?.takeIf { it.toString().startsWith(OAuthAuthority.redirectUri()) } ?: return
        // A missing code or club_name query parameter is passed on as null.
        AuthorityFactory.getAuthority().handleLoginCodeFromRedirect(redirect.getQueryParameter("code"), redirect.getQueryParameter("club_name"))
    }

    fun startAuthorityActivity(authorityClass: BaseAuthority?, targetActivity: Class<out Activity>?, finishCode: Int, extras: Bundle?) {
        // With a null target nothing is launched, and the stored authority and code stay as they
        // were.
        targetActivity ?: return
        authority = authorityClass
        authorityRequestCode = finishCode
        // A null bundle leaves the intent with no extras.
        authorityLauncher.launch(Intent(activity, targetActivity).replaceExtras(extras))
    }

    fun startOAuthActivity(uri: Uri) {
        loginLauncher.launch(uri)
    }

    /**
     * Only a purchase the backend did not accept is shown as an error.
     */
    fun initiatePurchaseFlow(product: Product, offerToken: String?, issueIdentifier: IssueIdentifier) {
        // The result arrives on the main thread. A success opens the bought issue through
        // IssueDownloadService.
        disposables.add(BillingManager.getInstance().initiatePurchaseFlow(activity, issueIdentifier, product, offerToken).single
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ IssueDownloadService.forIssue(it.issueIdentifier).open() }, { error ->
                Timber.w(error)
                // Every error is logged. Only a failed purchase validation is shown, so other
                // errors stay silent to the user.
                if (error is PurchaseValidationException) {
                    SnackBarHelper.showSnackBar(activity.getString(se.synenia.media.reader.base.R.string.an_error_occurred))
                }
            }))
    }

    private fun handleLoginResult(result: OAuthActivity.LoginResult) {
        // Any result that is not an Error is ignored.
        if (result !is OAuthActivity.LoginResult.Error) return
        // An unknown error code shows no snackbar, but an OAuthAuthority is still told the login
        // activity failed.
        when (result.errorCode) {
            OAuthActivity.ERROR_NO_BROWSER -> se.synenia.media.reader.base.R.string.login_failed_no_browser
            OAuthActivity.ERROR_GENERAL -> se.synenia.media.reader.base.R.string.login_failed_general
            else -> null
        }?.let { SnackBarHelper.showSnackBar(activity.getString(it)) }
        (AuthorityFactory.getAuthority() as? OAuthAuthority)?.loginActivityError()
    }

    companion object {
        /**
         * A static entry point to the private handler.
         */
        @JvmStatic
        fun onLoginResult(manager: LoginPurchaseLifecycleManager, result: OAuthActivity.LoginResult) {
            manager.handleLoginResult(result)
        }
    }
}
