package se.synenia.media.reader.app.update

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import unnamed.AppConfigProvider

/**
 * Tells whether the app configuration asks for an update of the app: its minimum app version is
 * above the app's version code.
 */
class AppUpdateManager(private val appConfigProvider: AppConfigProvider) {

    fun isUpdateRequired(context: Context): Boolean {
        val minimum = appConfigProvider.appConfiguration.value?.settings?.get("minimum_app_version") as? Number ?: return false
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return minimum.toLong() > PackageInfoCompat.getLongVersionCode(packageInfo)
    }
}
