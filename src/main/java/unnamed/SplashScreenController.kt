package unnamed

import android.app.Activity
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

/**
 * The system splash screen of an activity: installed before the activity's onCreate, kept on
 * screen while a condition holds.
 */
open class SplashScreenController(private val activity: Activity) {

    private var splashScreen: SplashScreen? = null

    fun install() {
        splashScreen = activity.installSplashScreen()
    }

    fun setKeepOnScreenCondition(condition: SplashScreen.KeepOnScreenCondition) {
        checkNotNull(splashScreen) { "install() first" }.setKeepOnScreenCondition(condition)
    }
}
