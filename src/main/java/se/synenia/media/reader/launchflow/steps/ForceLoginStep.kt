package se.synenia.media.reader.launchflow.steps

import android.app.Application
import kotlinx.coroutines.flow.first
import org.koin.java.KoinJavaComponent
import se.synenia.media.reader.forcelogin.ForceLoginActivity
import se.synenia.media.reader.forcelogin.ForceLoginWatchdog
import se.synenia.media.reader.usermanager.UserManager
import unnamed.AppConfigProvider

/**
 * The forced login gate: when the app configuration asks for a login and no one is logged in,
 * the launch stops at the login screen until someone is.
 */
class ForceLoginStep(private val appConfigProvider: AppConfigProvider) : Step() {

    override suspend fun execute() {
        if (!ForceLoginWatchdog.isLoginForced(appConfigProvider) || UserManager.isLoggedIn) return
        val application = KoinJavaComponent.get<Application>(Application::class.java)
        application.startActivity(ForceLoginActivity.intent(application))
        UserManager.loggedIn.first { it }
    }
}
