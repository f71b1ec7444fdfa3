/*
 * Runs the store's in-app update flow for one activity and turns each way it can end into an
 * AppUpgradeManager.Result. requestUpgrade first fetches the update info, then asks isOffered
 * whether to go on, then starts the flow and hands the result with the info to onResult.
 * Subclasses steer the flow by overriding those two hooks. Coroutine cancellation is passed on;
 * any other exception is logged and becomes NotAvailable or Failed.
 */
package se.synenia.media.reader.app.upgrade

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * Runs the store's in-app update flow from an activity.
 */
abstract class BaseAppUpgradeManager(
    private val activity: Activity,
    private val appUpdateManager: AppUpdateManager,
) : AppUpgradeManager {

    override suspend fun requestUpgrade(updateType: Int): AppUpgradeManager.Result {
        val info = try {
            appUpdateManager.appUpdateInfo.await()
        } catch (e: CancellationException) {
            // Rethrown before the general catch, so a cancelled caller stops here instead of
            // getting NotAvailable.
            throw e
        } catch (e: Exception) {
            Timber.w(e)
            return AppUpgradeManager.Result.NotAvailable
        }
        // No flow is started when isOffered says no, so onResult is not called on this path.
        if (!isOffered(info, updateType)) return AppUpgradeManager.Result.NotAvailable
        // onResult sees every result of a started flow, including Failed from an exception.
        return try {
            // The flow's task completes with an activity result code: RESULT_OK and
            // RESULT_CANCELED map to their own results, and any other code maps to Failed.
            when (appUpdateManager.startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(updateType)).await()) {
                Activity.RESULT_OK -> AppUpgradeManager.Result.Upgraded
                Activity.RESULT_CANCELED -> AppUpgradeManager.Result.Cancelled
                else -> AppUpgradeManager.Result.Failed
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e)
            AppUpgradeManager.Result.Failed
        }.also { onResult(info, updateType, it) }
    }

    /**
     * Offered when an update is available, or a developer-triggered one is already in progress,
     * and the store allows the requested type for it.
     */
    protected open fun isOffered(info: AppUpdateInfo, updateType: Int): Boolean =
        info.updateAvailability() in setOf(UpdateAvailability.UPDATE_AVAILABLE, UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) &&
            info.isUpdateTypeAllowed(updateType)

    protected open fun onResult(info: AppUpdateInfo, updateType: Int, result: AppUpgradeManager.Result) = Unit

    companion object {
        /**
         * Logs how an upgrade ended.
         */
        @JvmStatic
        fun handleResult(result: AppUpgradeManager.Result): Any {
            // Logs only the result's class name, e.g. "Cancelled".
            Timber.i("Upgrade: %s", result.javaClass.simpleName)
            return Unit
        }
    }
}
