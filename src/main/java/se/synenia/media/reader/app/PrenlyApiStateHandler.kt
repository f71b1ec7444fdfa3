package se.synenia.media.reader.app

import android.content.Context
import se.synenia.media.reader.app.update.AppUpdateManager
import se.synenia.media.reader.screens.forceupgrade.ForceUpgradeActivity
import unnamed.ApiStateHandler

/**
 * Reacts to the state the backend API reports: a configuration that requires a newer app shows
 * the forced upgrade screen.
 */
class PrenlyApiStateHandler(private val appUpdateManager: AppUpdateManager) : ApiStateHandler {

    override fun requireSupportedVersion(context: Context): Boolean =
        appUpdateManager.isUpdateRequired(context).also {
            if (it) context.startActivity(ForceUpgradeActivity.buildIntent(context))
        }
}
