package se.synenia.media.reader.reporting

import se.synenia.media.reader.consentmanagement.ConsentManagementModuleHolder
import se.synenia.prenly.domain.consentmanagement.Cmp

import unnamed.UR
import unnamed.cY0

object Crashlytics {

    @JvmStatic
    fun init() {
        // Consent is looked up for this feature on every status change, so a later grant or
        // withdrawal is passed on without restarting.
        ConsentManagementModuleHolder.subscribeForConsentModuleStatusChanges().p(
            { status ->
                try {
                    val hasConsent = ConsentManagementModuleHolder.hasConsentForFeature(Cmp.Feature.FIREBASE_CRASHLYTICS)
                    UR.a().d(hasConsent)
                } catch (exception: Exception) {
                    cY0.C()
                }
            },
            { exception ->
                cY0.A()
            }
        )
    }

    fun recordException(exception: Throwable) {
        UR.a().c(exception)
    }
}
