package se.synenia.media.reader.forcelogin

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import se.synenia.media.reader.usermanager.UserManager
import unnamed.AppConfigProvider

/**
 * Shows the forced login screen again when the session ends (a logout or an expired token) while
 * the app configuration asks for a login. At the launch, ForceLoginStep shows it.
 */
class ForceLoginWatchdog(private val appConfigProvider: AppConfigProvider, appScope: CoroutineScope) {

    init {
        appScope.launch {
            UserManager.loggedIn.drop(1).filter { !it && isLoginForced(appConfigProvider) }.collect {
                val application = KoinJavaComponent.get<Application>(Application::class.java)
                application.startActivity(ForceLoginActivity.intent(application))
            }
        }
    }

    companion object {
        fun isLoginForced(appConfigProvider: AppConfigProvider): Boolean =
            appConfigProvider.appConfiguration.value?.settings?.get("force_login") == true
    }
}
