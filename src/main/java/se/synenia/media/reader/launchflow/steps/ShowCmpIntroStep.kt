package se.synenia.media.reader.launchflow.steps

import androidx.fragment.app.FragmentActivity
import se.synenia.media.reader.activity.SyneniaReaderApplication
import se.synenia.media.reader.consentmanagement.ConsentManagementModule

/**
 * Shows the consent platform's introduction on the current screen when the platform asks for it.
 */
class ShowCmpIntroStep(private val consentManagementModule: ConsentManagementModule) : Step() {

    override suspend fun execute() {
        if (consentManagementModule.shouldDisplayConsentIntroDialog()) {
            (SyneniaReaderApplication.getCurrentActivity() as? FragmentActivity)?.let {
                consentManagementModule.displayCmpIntroDialog(it)
            }
        }
    }
}
