package se.synenia.media.reader.web

import android.net.Uri
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject
import se.synenia.media.reader.audio.PlayerState
import se.synenia.media.reader.net.authorization.BaseAuthority
import se.synenia.media.reader.web.model.UserDataJwt
import se.synenia.prenly.domain.account.service.UserDataProvider
import timber.log.Timber
import unnamed.UserManagerProvider

/**
 * Passes the messages of a web page's JavaScript to the app and back. The page posts JSON
 * `{"action": ...}` to the object `PrenlyApp`: `login`, `logout` or `getUserDataJwt`; each is
 * answered with a message of the same action, `success` and the `jwt` or `error`. The player's state
 * is posted as `playerState` and `playing`.
 *
 * @param pageUrl The address of the page: the bridge listens to its origin and its subdomains, and answers there.
 */
class JavascriptBridge(
    private val userManagerProvider: UserManagerProvider,
    private val userDataProvider: UserDataProvider,
    private val pageUrl: String,
    private val webView: WebView,
    private val navigationController: NavigationController,
) {

    interface NavigationController

    private val page = Uri.parse(pageUrl)

    private val origin = Uri.parse(page.buildAllowedOrigins(includeSubdomains = false).single())

    /**
     * Listens to the page and tells it the player's state while the owner is started.
     */
    fun attach(lifecycleOwner: LifecycleOwner) {
        webView.addWebMessageListener(JS_OBJECT_NAME, object : WebViewCompat.WebMessageListener {
            override fun onPostMessage(
                view: WebView, message: WebMessageCompat, sourceOrigin: Uri, isMainFrame: Boolean,
                replyProxy: JavaScriptReplyProxy,
            ) {
                message.data?.let { lifecycleOwner.lifecycleScope.launch { handleMessage(it) } }
            }
        }, page.buildAllowedOrigins())
        lifecycleOwner.lifecycleScope.launch { collectPlayerState(lifecycleOwner) }
    }

    fun detach() = webView.removeWebMessageListener(JS_OBJECT_NAME)

    suspend fun handleRequest(messageData: String) {
        val action = JSONObject(messageData).optString("action")
        val answer = JSONObject().put("action", action)
        try {
            when (action) {
                "login" -> userManagerProvider.login()
                "logout" -> userManagerProvider.logout()
                "getUserDataJwt" ->
                    answer.put("jwt", UserDataJwtMappingFlow<UserDataJwt>(userDataProvider.userDataJwt()).first().jwt)
                else -> throw IllegalArgumentException("Unknown action: $action")
            }
            answer.put("success", true)
        } catch (e: Exception) {
            Timber.w(e)
            answer.put("success", false).put("error", e.message)
        }
        post(answer)
    }

    suspend fun onPlayerStateChanged(state: PlayerState) = post(
        JSONObject().put("action", "playerState").put("id", state.item?.id).put("title", state.item?.title)
            .put("position", state.position).put("duration", state.duration),
    )

    suspend fun onPlayingChanged(isPlaying: Boolean) = post(JSONObject().put("action", "playing").put("isPlaying", isPlaying))

    private suspend fun post(message: JSONObject) = webView.postWebMessage(message.toString(), origin)

    companion object {
        const val JS_OBJECT_NAME = "PrenlyApp"

        /**
         * The error a web page is told when logging in or out did not end well.
         */
        fun BaseAuthority.FailureReason.asException(): Throwable = IllegalStateException("Authority: $this")
    }
}
