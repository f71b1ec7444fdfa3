package unnamed

import se.synenia.media.reader.app.upgrade.AppUpgradeManager

/**
 * Views of an upgrade's result: its name for the log, and whether the app was upgraded.
 */
object UpgradeResultMapper {
    @JvmStatic
    fun describeResult(result: AppUpgradeManager.Result): String = result.javaClass.simpleName

    @JvmStatic
    fun convertResult(result: AppUpgradeManager.Result): Boolean = result == AppUpgradeManager.Result.Upgraded
}
