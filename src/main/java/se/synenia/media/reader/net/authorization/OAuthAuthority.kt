/*
 * Runs the browser login and the code exchange. loginInternal sends the current host activity to
 * the login page with redirectUri appended. The redirect comes back through
 * handleLoginCodeFromRedirect, which exchanges the code on ApiRequestHandler's thread and reports
 * the outcome through BaseAuthority's login callbacks.
 */
package se.synenia.media.reader.net.authorization

import android.app.Application
import android.content.Intent
import android.net.Uri
import org.koin.java.KoinJavaComponent
import se.synenia.media.reader.activity.SyneniaReaderApplication
import se.synenia.media.reader.dialog.AuthorizationHostActivity
import se.synenia.media.reader.job.Job
import se.synenia.media.reader.net.apiRequestHandle.ApiRequestHandler
import se.synenia.media.reader.usermanager.UserManager
import se.synenia.media.reader.utils.Preferences
import se.synenia.media.reader.utils.RepositoryFactory
import se.synenia.prenlyapi.api.PrenlyRestApiImpl
import timber.log.Timber

/**
 * Logs in through the login page in the browser, which sends the user back to the app
 * (redirectUri) with a code that the backend exchanges for the user's token.
 */
class OAuthAuthority(val loginUrl: String) : BaseAuthority(null) {

    override fun loginInternal() {
        // Only an AuthorizationHostActivity can open the login page; with any other current
        // activity, or none, the login fails at once.
        val host = SyneniaReaderApplication.getCurrentActivity() as? AuthorizationHostActivity
            ?: return loginFailure(FailureReason.FAILED)
        host.startOAuthActivity(Uri.parse(loginUrl).buildUpon().appendQueryParameter("redirect_uri", redirectUri()).build())
    }

    override fun logoutInternal() {
        // Logging out needs no browser step, so the session is ended straight away.
        logoutSuccess()
    }

    override fun handleLoginCodeFromRedirect(code: String?, clubName: String?) {
        if (code == null) return loginFailure(FailureReason.FAILED)
        ApiRequestHandler.postRequest(object : Job() {
            override fun onRun(): Boolean {
                // The stored token is overwritten before the exchange, so a failed exchange does
                // not leave the earlier token in place.
                Preferences.setPrenlyToken("")
                try {
                    val response = KoinJavaComponent.get<PrenlyRestApiImpl>(PrenlyRestApiImpl::class.java)
                        .authenticateAuthorizationCode(code, redirectUri()).blockingFirst()
                    Preferences.setPrenlyToken(response.accessToken)
                } catch (e: Exception) {
                    Timber.w(e)
                }
                RepositoryFactory.obtainRepo().clearContextTokenData()
                UserManager.handleUserTokenChanged()
                // The outcome comes from the login state after the token change, not from whether
                // the exchange threw, and the callback runs on the request thread.
                if (UserManager.isLoggedIn) loginSuccess() else loginFailure(FailureReason.FAILED)
                return true
            }
        })
    }

    /**
     * Activity results are not used; the login result arrives through handleLoginCodeFromRedirect.
     */
    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    fun loginActivityError() {
        loginFailure(FailureReason.FAILED)
    }

    companion object {
        /**
         * Where the login page sends the user back to: OAuthActivity.
         */
        fun redirectUri(): String = KoinJavaComponent.get<Application>(Application::class.java).packageName + "://login"
    }
}
