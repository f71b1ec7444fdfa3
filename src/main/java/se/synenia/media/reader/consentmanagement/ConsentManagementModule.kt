/*
 * Describes what any consent platform module offers the holder and the screens: dialogs, consent
 * checks per feature and a report. It also publishes a status stream that the holder passes on.
 */
package se.synenia.media.reader.consentmanagement

import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable
import se.synenia.prenly.domain.consentmanagement.Cmp

/**
 * A consent management platform as the app uses it.
 */
interface ConsentManagementModule {

    /**
     * INITIALIZED also comes from the holder whenever it swaps modules; CONSENTS_CHANGED comes
     * from a module after the user's choices are saved.
     */
    enum class CmpModuleStatus {
        INITIALIZED,
        ERROR,
        CONSENTS_CHANGED,
    }

    fun shouldDisplayConsentIntroDialog(): Boolean

    fun subscribeForCmpStatusChanges(): Observable<CmpModuleStatus>

    fun displayCmpIntroDialog(activity: FragmentActivity)

    fun displayCmpSettingsDialog(activity: FragmentActivity)

    /**
     * The holder keeps its current module while this returns true for the configured platform.
     */
    fun <C : Cmp> matchesConfiguration(config: C?): Boolean

    /**
     * Grants a feature only through the given purposes; what an empty list means is up to each
     * module.
     */
    fun hasConsentFor(feature: Cmp.Feature, purposes: List<Cmp.Purpose>): Boolean

    fun debugConsentFor(feature: Cmp.Feature, purposes: List<Cmp.Purpose>): ConsentDebugInfo

    fun getConsentReport(): ConsentManagementReport
}
