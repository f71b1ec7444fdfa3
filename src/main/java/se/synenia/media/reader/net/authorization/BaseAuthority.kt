package se.synenia.media.reader.net.authorization

import android.content.Intent
import se.synenia.media.reader.job.Job
import se.synenia.media.reader.net.apiRequestHandle.ApiRequestHandler
import se.synenia.media.reader.usermanager.UserManager
import se.synenia.prenly.domain.model.UserPass

/**
 * A way of logging the user in and out. login and logout run the authority's own flow, which
 * reports its end through loginSuccess/loginFailure and logoutSuccess; the callback given to
 * login or logout then hears how it ended.
 */
abstract class BaseAuthority(protected val userPass: UserPass?) {

    interface Callback {
        fun failure(reason: FailureReason)

        fun success()
    }

    enum class FailureReason { CANCELLED, FAILED }

    private var loginCallback: Callback? = null
    private var logoutCallback: Callback? = null

    fun login(callback: Callback? = null) {
        loginCallback = callback
        loginInternal()
    }

    fun logout(callback: Callback? = null) {
        logoutCallback = callback
        logoutInternal()
    }

    open fun hasLogin(): Boolean = true

    abstract fun loginInternal()

    abstract fun logoutInternal()

    abstract fun handleLoginCodeFromRedirect(code: String?, clubName: String?)

    abstract fun onResult(requestCode: Int, resultCode: Int, data: Intent?)

    protected fun loginSuccess() {
        loginCallback.also { loginCallback = null }?.success()
    }

    protected fun loginFailure(reason: FailureReason) {
        loginCallback.also { loginCallback = null }?.failure(reason)
    }

    /**
     * Ends the session at the backend and on this device, then tells the callback.
     */
    protected fun logoutSuccess() {
        val callback = logoutCallback.also { logoutCallback = null }
        ApiRequestHandler.postRequest(object : Job() {
            override fun onRun(): Boolean {
                UserManager.logOut()
                callback?.success()
                return true
            }
        })
    }
}
