package se.synenia.media.reader.app.upgrade

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.install.model.AppUpdateType
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * Upgrades the app through the store.
 */
interface AppUpgradeManager {

    /**
     * Asks the store for an upgrade of the given [AppUpdateType] and tells how it ended.
     */
    suspend fun requestUpgrade(updateType: Int): Result

    sealed interface Result {
        object Upgraded : Result
        object Cancelled : Result
        object Failed : Result
        object NotAvailable : Result
    }
}

/**
 * The activity result that an upgrade's result stands for.
 */
fun mapResult(result: AppUpgradeManager.Result): Int = when (result) {
    AppUpgradeManager.Result.Upgraded -> Activity.RESULT_OK
    AppUpgradeManager.Result.Cancelled -> Activity.RESULT_CANCELED
    else -> Activity.RESULT_FIRST_USER
}

suspend fun AppUpgradeManager.requireImmediateUpgrade(): AppUpgradeManager.Result = requestUpgrade(AppUpdateType.IMMEDIATE)

/**
 * Asks the store for an upgrade the user may take later.
 */
fun AppUpgradeManager.requestFlexibleUpgrade(activity: Activity) {
    (activity as ComponentActivity).lifecycleScope.launch { requestUpgrade(AppUpdateType.FLEXIBLE) }
}

@Composable
fun rememberAppUpgradeManager(): AppUpgradeManager {
    val activity = LocalActivity.current!!
    val appUpdateManager = koinInject<com.google.android.play.core.appupdate.AppUpdateManager>()
    val storage = koinInject<AppUpgradeStateStorage>()
    val updateManager = koinInject<se.synenia.media.reader.app.update.AppUpdateManager>()
    return remember(activity) { SyneniaUpgradeManager(activity, appUpdateManager, storage, updateManager) }
}
