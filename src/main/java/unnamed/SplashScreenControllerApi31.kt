package unnamed

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The splash screen controller from API 31, where the platform draws the splash screen.
 */
@RequiresApi(Build.VERSION_CODES.S)
class SplashScreenControllerApi31(activity: Activity) : SplashScreenController(activity)
