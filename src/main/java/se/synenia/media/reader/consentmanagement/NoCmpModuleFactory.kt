/*
 * Builds the module used when the app configuration names no consent platform.
 */
package se.synenia.media.reader.consentmanagement

import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable
import se.synenia.prenly.domain.consentmanagement.Cmp

/**
 * Creates the consent module used when the app configuration names no consent platform: it has
 * nothing to ask, and no feature waits for consent.
 */
class NoCmpModuleFactory {

    fun createModule(): ConsentManagementModule = object : ConsentManagementModule {

        override fun shouldDisplayConsentIntroDialog(): Boolean = false

        // Emits INITIALIZED once, then completes.
        override fun subscribeForCmpStatusChanges(): Observable<ConsentManagementModule.CmpModuleStatus> =
            Observable.just(ConsentManagementModule.CmpModuleStatus.INITIALIZED)

        override fun displayCmpIntroDialog(activity: FragmentActivity) = Unit

        override fun displayCmpSettingsDialog(activity: FragmentActivity) = Unit

        // Matches only a null configuration, so the holder replaces this module as soon as a
        // platform is named.
        override fun <C : Cmp> matchesConfiguration(config: C?): Boolean = config == null

        // Grants every feature, whatever its purposes.
        override fun hasConsentFor(feature: Cmp.Feature, purposes: List<Cmp.Purpose>): Boolean = true

        override fun debugConsentFor(feature: Cmp.Feature, purposes: List<Cmp.Purpose>) =
            ConsentDebugInfo(true, "no consent platform")

        // Report with module type "none" and every other part null.
        override fun getConsentReport() = ConsentManagementReport("none", null, null, null, null)
    }
}
