/*
 * Bridges callback-based log-in and log-out to suspend functions, run on the main thread.
 */
package se.synenia.media.reader.account.service

import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import se.synenia.media.reader.net.authorization.AuthorityFactory
import se.synenia.media.reader.usermanager.UserManager
import se.synenia.media.reader.web.LoginCallback
import se.synenia.media.reader.web.LogoutCallback
import unnamed.UserManagerProvider

/**
 * Logs in and out through the app's authority, on the main thread, where its screens show.
 */
class PrenlyUserManagerProvider : UserManagerProvider {

    override val isLoggedIn: Boolean
        get() = UserManager.isLoggedIn

    override suspend fun login() = withContext(Dispatchers.Main) {
        // The coroutine stays suspended until the LoginCallback resumes the continuation it was
        // given.
        suspendCoroutine { AuthorityFactory.getAuthority().login(LoginCallback(it)) }
    }

    override suspend fun logout() = withContext(Dispatchers.Main) {
        // Log-out has the same shape: the caller resumes only when LogoutCallback resumes the
        // continuation.
        suspendCoroutine { AuthorityFactory.getAuthority().logout(LogoutCallback(it)) }
    }
}
