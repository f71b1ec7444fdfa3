package se.synenia.media.reader.app.upgrade

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType

/**
 * Upgrades the app through the store, for one start page: an upgrade the user declined is not
 * offered again, unless the configuration requires it, which makes the request immediate.
 */
class SyneniaUpgradeManager(
    private val activity: Activity,
    appUpdateManager: com.google.android.play.core.appupdate.AppUpdateManager,
    private val storage: AppUpgradeStateStorage,
    private val updateManager: se.synenia.media.reader.app.update.AppUpdateManager,
) : BaseAppUpgradeManager(activity, appUpdateManager) {

    override suspend fun requestUpgrade(updateType: Int) =
        super.requestUpgrade(if (updateManager.isUpdateRequired(activity)) AppUpdateType.IMMEDIATE else updateType)

    override fun isOffered(info: AppUpdateInfo, updateType: Int) = super.isOffered(info, updateType) &&
        (updateType == AppUpdateType.IMMEDIATE || info.availableVersionCode() != storage.declinedVersionCode)

    override fun onResult(info: AppUpdateInfo, updateType: Int, result: AppUpgradeManager.Result) {
        if (result == AppUpgradeManager.Result.Cancelled) storage.declinedVersionCode = info.availableVersionCode()
    }
}
