/*
 * Builds the module of the app's own consent platform. The module reads and writes grants through
 * a PrenlyConsentStorage, shows PrenlyCmpSettingsDialog for both the intro and the settings, and
 * maps each storage save to CONSENTS_CHANGED.
 */
package se.synenia.media.reader.consentmanagement

import android.app.Application
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable
import se.synenia.media.reader.consentmanagement.ui.dialog.PrenlyCmpSettingsDialog
import se.synenia.prenly.domain.consentmanagement.Cmp
import se.synenia.prenly.domain.consentmanagement.PrenlyCmp

/**
 * Creates the consent module of the app's own consent platform.
 */
class PrenlyCmpModuleFactory(private val application: Application) : CmpModuleFactory<PrenlyCmp> {

    override fun createModule(configuration: PrenlyCmp): ConsentManagementModule =
        PrenlyCmpModule(configuration, PrenlyConsentStorage(application))

    private class PrenlyCmpModule(private val cmp: PrenlyCmp, private val storage: PrenlyConsentStorage) :
        ConsentManagementModule {

        // The intro is due until the first save of choices, whatever was granted.
        override fun shouldDisplayConsentIntroDialog(): Boolean = !storage.isDecided

        // The changes subject is shared by every storage instance, so a save made through the
        // dialog's own storage reaches this stream.
        override fun subscribeForCmpStatusChanges(): Observable<ConsentManagementModule.CmpModuleStatus> =
            PrenlyConsentStorage.subscribeForChanges().map { ConsentManagementModule.CmpModuleStatus.CONSENTS_CHANGED }

        override fun displayCmpIntroDialog(activity: FragmentActivity) = displayCmpSettingsDialog(activity)

        override fun displayCmpSettingsDialog(activity: FragmentActivity) {
            // Checking the tag keeps a second dialog from stacking on one already shown.
            if (activity.supportFragmentManager.findFragmentByTag(PrenlyCmpSettingsDialog.TAG) == null) {
                PrenlyCmpSettingsDialog.newInstance(cmp).show(activity.supportFragmentManager, PrenlyCmpSettingsDialog.TAG)
            }
        }

        // Equal configurations keep this module; any other, including null, makes the holder build
        // a new one.
        override fun <C : Cmp> matchesConfiguration(config: C?): Boolean = config == cmp

        // An empty purposes list never grants. For example, with purposes A (mandatory) and B (not
        // stored), A counts as granted, B does not, so the result is false.
        override fun hasConsentFor(feature: Cmp.Feature, purposes: List<Cmp.Purpose>): Boolean =
            purposes.isNotEmpty() && purposes.all { storage.isGranted(it) }

        override fun debugConsentFor(feature: Cmp.Feature, purposes: List<Cmp.Purpose>): ConsentDebugInfo {
            // Lists the ids of the purposes not granted; the message notes the empty case
            // separately.
            val missing = purposes.filterNot { storage.isGranted(it) }.map { it.id }
            return ConsentDebugInfo(
                hasConsentFor(feature, purposes),
                if (purposes.isEmpty()) "no purpose mapped to feature" else "purposes not enabled: $missing",
            )
        }

        // Covers every Purpose entry, not only the ones this configuration asks about.
        override fun getConsentReport() = ConsentManagementReport(
            moduleType = "prenly",
            purposeConsentsStatus = null,
            serviceConsentsStatus = null,
            prenlyConsentsStatus = Cmp.Purpose.entries.associateWith { storage.isGranted(it) },
            tcString = null,
        )
    }
}
