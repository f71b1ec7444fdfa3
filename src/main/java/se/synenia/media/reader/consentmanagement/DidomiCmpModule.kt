/*
 * Wraps the Didomi SDK singleton as a consent management module. The constructor initializes the
 * SDK with the configured API key and notice ID. It relays ready, error and consent-change events
 * into a subject that callers observe through subscribeForCmpStatusChanges. The UI methods show
 * the notice or the preferences, and an atomic flag records whether UI setup is still pending.
 * Consent queries map app features and purposes to Didomi vendor and purpose IDs from the config.
 * They read the current user status afresh on each call and treat any SDK failure as no consent.
 */
package se.synenia.media.reader.consentmanagement

import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.ErrorEvent
import io.didomi.sdk.events.EventListener
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.EnumMap
import java.util.concurrent.atomic.AtomicBoolean
import se.synenia.prenly.domain.consentmanagement.Cmp
import se.synenia.prenly.domain.consentmanagement.DidomiCmp
import timber.log.Timber

internal class DidomiCmpModule(application: Application, private val config: DidomiCmp.Config) : ConsentManagementModule {

    /**
     * A PublishSubject does not replay, so a subscriber that arrives after the SDK emitted
     * INITIALIZED or ERROR never sees that status.
     */
    private var cmpUpdatesStream: PublishSubject<ConsentManagementModule.CmpModuleStatus> = PublishSubject.create()
    /**
     * Starts true, so the intro dialog is requested until setupUI succeeds or the SDK reports an
     * error.
     */
    private val requiresUiSetup = AtomicBoolean(true)

    init {
        // Any exception during SDK setup is only logged; the module is still constructed, and
        // later calls fall back through their own try blocks.
        try {
            val didomiSdk = Didomi.getInstance()
            val apiKey = config.apiKey
            val noticeId = config.noticeId

            didomiSdk.onError { onSdkError() }
            didomiSdk.initialize(application, DidomiInitializeParameters(apiKey = apiKey, noticeId = noticeId))
            didomiSdk.addEventListener(object : EventListener() {
                override fun consentChanged(event: ConsentChangedEvent) {
                    super.consentChanged(event)
                    cmpUpdatesStream.onNext(ConsentManagementModule.CmpModuleStatus.CONSENTS_CHANGED)
                }

                // SDK error events are only logged here; unlike the onError callback, they push
                // nothing to the status stream.
                override fun error(event: ErrorEvent) {
                    super.error(event)
                    Timber.e(event.errorMessage)
                }
            })
            didomiSdk.onReady { onSdkReady() }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun onSdkError() {
        Timber.e("Didomi error")
        cmpUpdatesStream.onNext(ConsentManagementModule.CmpModuleStatus.ERROR)
        // Once this flag is cleared, shouldDisplayConsentIntroDialog depends only on the SDK's own
        // answer, which is false if the SDK throws.
        requiresUiSetup.set(false)
    }

    private fun onSdkReady() {
        cmpUpdatesStream.onNext(ConsentManagementModule.CmpModuleStatus.INITIALIZED)
    }

    //region UI setup
    override fun shouldDisplayConsentIntroDialog(): Boolean {
        // Returns true while setup is pending; otherwise it asks the SDK whether consent must be
        // collected, and a throwing SDK counts as false.
        return requiresUiSetup.get() || try {
            Didomi.getInstance().shouldUserStatusBeCollected()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * hide() exposes only the Observable, so callers cannot push statuses into the subject.
     */
    override fun subscribeForCmpStatusChanges(): Observable<ConsentManagementModule.CmpModuleStatus> = cmpUpdatesStream.hide()

    override fun displayCmpIntroDialog(activity: FragmentActivity) {
        try {
            Didomi.getInstance().setupUI(activity)
            // Cleared only after setupUI returns; if setupUI throws, the flag stays set and the
            // dialog keeps being requested.
            requiresUiSetup.set(false)
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // The observer removes itself first, so it runs for one destroy only.
                    owner.lifecycle.removeObserver(this)
                    // Hide the Didomi UI unless the owner is an activity that is not finishing
                    val finishingActivity = owner as? Activity
                    // A non-activity owner casts to null and counts as finishing; an activity
                    // recreated by a configuration change is not finishing, so the UI stays.
                    if (finishingActivity?.isFinishing ?: true) {
                        val didomi = Didomi.getInstance()
                        didomi.hideNotice()
                        didomi.hidePreferences()
                    }
                }
            })
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun displayCmpSettingsDialog(activity: FragmentActivity) {
        try {
            Didomi.getInstance().showPreferences(activity)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
    //endregion UI setup

    //region consent querying
    override fun <C : Cmp> matchesConfiguration(config: C?): Boolean = config is DidomiCmp

    /**
     * Consent requires a non-empty vendor list for the feature with every vendor enabled, plus a
     * non-empty purpose list where each purpose is mandatory or enabled. For example, all vendors
     * enabled with no purposes gives false.
     */
    override fun hasConsentFor(feature: Cmp.Feature, purposes: List<Cmp.Purpose>): Boolean {
        val serviceIds = config.vendorIdsByFeature[feature]
            ?: return false
        if (serviceIds.isEmpty()) return false

        // The return inside the inline forEach exits hasConsentFor at the first vendor without
        // consent; each check re-reads all vendor statuses from the SDK.
        serviceIds.forEach { serviceId -> if (!hasConsentForService(serviceId)) return false }

        if (purposes.isEmpty()) return false

        purposes.forEach { purpose -> if (!hasConsentForPurpose(purpose)) return false }

        return true
    }

    /**
     * Applies the same rules as hasConsentFor, but checks every vendor and purpose so the message
     * can list each one that is missing.
     */
    override fun debugConsentFor(feature: Cmp.Feature, purposes: List<Cmp.Purpose>): ConsentDebugInfo {
        val serviceIds = config.vendorIdsByFeature[feature] ?: emptyList()

        val debugMessages = mutableListOf<String>()

        val hasServicesConsent = if (serviceIds.isEmpty()) {
            debugMessages.add("no service mapped to feature")
            false
        } else {
            val missingServices = serviceIds.filterNot { hasConsentForService(it) }

            missingServices.isEmpty().also {
                if (it) {
                    debugMessages.add("all services consented")
                } else {
                    debugMessages.add("services not enabled: ${missingServices.joinToString(",", "[", "]")}")
                }
            }
        }

        val hasPurposesConsent = if (purposes.isEmpty()) {
            debugMessages.add("no purpose mapped to feature")
            false
        } else {
            val missingPurposes = purposes
                .filter { !hasConsentForPurpose(it) }
                .map { it.id }

            (hasServicesConsent && missingPurposes.isEmpty()).also {
                // The result combines both checks, so it is true only when vendors and purposes
                // are all consented; an empty purpose list gives false whatever the vendors say.
                if (missingPurposes.isEmpty()) {
                    debugMessages.add("all purposes consented")
                } else {
                    debugMessages.add("purposes not enabled: ${missingPurposes.joinToString(",", "[", "]")}")
                }
            }
        }

        // The messages are joined with the default ", " separator into one string.
        return ConsentDebugInfo(hasPurposesConsent, debugMessages.joinToString())
    }

    override fun getConsentReport(): ConsentManagementReport {
        // Read failures are logged and become empty maps, so the report is still built.
        val purposeConsentsStatus = getPurposesStatus() ?: emptyMap()
        val serviceConsentsStatus = getServicesStatus() ?: emptyMap()

        // Mandatory purposes are always reported true. Other purposes are true only if their
        // mapped Didomi ID is enabled, and an unmapped purpose looks up a null key and gets false.
        val prenlyConsentsStatus = Cmp.Purpose.entries
            .fold(EnumMap<Cmp.Purpose, Boolean>(Cmp.Purpose::class.java)) { map, prenlyPurpose ->
                val hasConsent = if (prenlyPurpose.mandatory) {
                    true
                } else {
                    val didomiId = didomiId(prenlyPurpose)

                    purposeConsentsStatus[didomiId] == true
                }

                map.apply { put(prenlyPurpose, hasConsent) }
            }

        // The consent string is null when the SDK throws.
        val tcString = try {
            Didomi.getInstance().currentUserStatus.consentString
        } catch (e: Exception) {
            null
        }

        return ConsentManagementReport(
            moduleType = "didomi",
            purposeConsentsStatus = purposeConsentsStatus,
            serviceConsentsStatus = serviceConsentsStatus,
            prenlyConsentsStatus = prenlyConsentsStatus,
            tcString = tcString,
        )
    }

    /**
     * Each call reads the current SDK status again; any exception is logged and yields null, which
     * callers treat as no consent.
     */
    private fun getPurposesStatus(): Map<String, Boolean>? = try {
        Didomi.getInstance().currentUserStatus.purposes
            .entries.associate { it.key to it.value.enabled }
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    private fun getServicesStatus(): Map<String, Boolean>? = try {
        Didomi.getInstance().currentUserStatus.vendors
            .entries.associate { it.key to it.value.enabled }
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    private fun hasConsentForPurpose(purpose: Cmp.Purpose): Boolean =
        purpose.mandatory || didUserConsentForPurpose(purpose)

    private fun didUserConsentForPurpose(purpose: Cmp.Purpose): Boolean {
        val didomiId = didomiId(purpose) ?: return false
        val purposesStatus = getPurposesStatus() ?: return false

        // A purpose ID that is absent from the statuses counts as not consented.
        return purposesStatus[didomiId] == true
    }

    private fun didomiId(purpose: Cmp.Purpose): String? = config.purposeIds[purpose]

    private fun hasConsentForService(serviceId: String): Boolean {
        val servicesStatus = getServicesStatus() ?: return false
        // Configured IDs may carry the prefix, while the statuses are looked up without it.
        val migratedServiceId = migrateVendorId(serviceId)

        return servicesStatus[migratedServiceId] == true
    }

    //region vendor ID migration
    private val DEPRECATED_VENDOR_PREFIX = "c:"
    /**
     * Strips the deprecated `c:` prefix (case-insensitive) from a vendor ID before it is looked up in the Didomi
     * vendor statuses.
     */
    private fun migrateVendorId(vendorId: String): String =
        if (vendorId.startsWith(DEPRECATED_VENDOR_PREFIX, ignoreCase = true)) {
            // For example, "C:42" and "c:42" both become "42"; an ID without the prefix is
            // returned unchanged.
            vendorId.substring(DEPRECATED_VENDOR_PREFIX.length)
        } else {
            vendorId
        }
    //endregion
}
