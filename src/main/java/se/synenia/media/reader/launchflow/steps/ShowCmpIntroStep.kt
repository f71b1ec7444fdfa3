package se.synenia.media.reader.launchflow.steps

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx3.awaitFirst
import se.synenia.media.reader.activity.SyneniaReaderApplication
import se.synenia.media.reader.consentmanagement.ConsentManagementModule.CmpModuleStatus
import se.synenia.media.reader.consentmanagement.ConsentManagementModuleHolder

/**
 * Shows the consent platform's introduction on the current screen when the platform asks for it,
 * and waits until the user has made a choice there (or the platform fails).
 */
class ShowCmpIntroStep(private val consentManagementModuleHolder: ConsentManagementModuleHolder) : Step() {

    override suspend fun execute() {
        val module = consentManagementModuleHolder.currentModule()
        val activity = SyneniaReaderApplication.getCurrentActivity() as? FragmentActivity ?: return
        if (module.shouldDisplayConsentIntroDialog()) coroutineScope {
            val choice = async(start = CoroutineStart.UNDISPATCHED) {
                module.subscribeForCmpStatusChanges().filter { it != CmpModuleStatus.INITIALIZED }.awaitFirst()
            }
            module.displayCmpIntroDialog(activity)
            // A platform whose user has chosen before shows nothing, and there is nothing to wait for.
            if (module.shouldDisplayConsentIntroDialog()) choice.await() else choice.cancel()
        }
    }
}
