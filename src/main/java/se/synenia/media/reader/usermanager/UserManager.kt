package se.synenia.media.reader.usermanager

import android.webkit.CookieManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.java.KoinJavaComponent
import se.synenia.media.reader.event.UserInfoUpdatedEvent
import se.synenia.media.reader.event.UserTokenUpdatedEvent
import se.synenia.media.reader.thread.EventBus
import se.synenia.media.reader.utils.Preferences
import se.synenia.media.reader.utils.RepositoryFactory
import se.synenia.media.reader.web.SafeCookieCleaner
import se.synenia.prenlyapi.api.PrenlyRestApiImpl
import timber.log.Timber

/**
 * The logged-in user: the token the backend gave them, kept in Preferences and sent with every
 * call, and their details. A change of the session is told on the default EventBus as a
 * UserInfoUpdatedEvent once the details are fetched, then a UserTokenUpdatedEvent (an empty token
 * when it ended).
 */
object UserManager {

    private val tokenChanges = MutableStateFlow(0)

    val isLoggedIn: Boolean
        get() = Preferences.getPrenlyToken().isNotEmpty()

    /**
     * Whether someone is logged in, now and after each change.
     */
    val loggedIn: Flow<Boolean>
        get() = tokenChanges.map { isLoggedIn }.distinctUntilChanged()

    private val restApi: PrenlyRestApiImpl
        get() = KoinJavaComponent.get(PrenlyRestApiImpl::class.java)

    /**
     * The headers that send the user's token; none when no one is logged in.
     */
    fun authorizationHeaders(): Map<String, String> =
        Preferences.getPrenlyToken().let { if (it.isEmpty()) emptyMap() else mapOf("Authorization" to "Bearer $it") }

    /**
     * Fetches the details of the user the stored token belongs to. Nothing is told when no one was
     * or is logged in. Blocks: call it off the main thread.
     */
    fun handleUserTokenChanged() {
        val token = Preferences.getPrenlyToken()
        val wasLoggedIn = Preferences.getUser().id != null
        if (token.isEmpty() && !wasLoggedIn) return
        Preferences.setUser(if (token.isEmpty()) null else try {
            restApi.getUserDetails().blockingFirst()
        } catch (e: Exception) {
            Timber.w(e)
            null
        })
        EventBus.getDefault().post(UserInfoUpdatedEvent())
        tokenChanges.value++
        EventBus.getDefault().post(UserTokenUpdatedEvent(token))
    }

    /**
     * Ends the session at the backend, which then refuses the token, and on this device, web
     * cookies included. Blocks: call it off the main thread.
     */
    fun logOut() {
        try {
            restApi.logout().blockingFirst()
        } catch (e: Exception) {
            Timber.w(e)
        }
        Preferences.setPrenlyToken("")
        RepositoryFactory.obtainRepo().clearContextTokenData()
        SafeCookieCleaner(CookieManager.getInstance()) { }.run()
        handleUserTokenChanged()
    }
}
