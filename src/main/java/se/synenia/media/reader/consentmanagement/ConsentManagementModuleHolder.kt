package se.synenia.media.reader.consentmanagement

import android.app.Activity
import android.app.Application

/**
 * Holds the consent module of the current app configuration.
 */
class ConsentManagementModuleHolder(private val application: Application) {
    companion object {
        @JvmStatic
        fun displayCmpIntroDialog(activity: Activity) = Unit
    }
}
