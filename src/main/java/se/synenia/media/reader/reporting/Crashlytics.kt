/*
 * Ties Crashlytics crash collection to the user's consent: init subscribes to consent-module
 * status changes and, on each emission, turns collection on or off, logging failures with Timber.
 * recordException passes a throwable straight to Crashlytics.
 */
package se.synenia.media.reader.reporting

import se.synenia.media.reader.consentmanagement.ConsentManagementModuleHolder
import se.synenia.prenly.domain.consentmanagement.Cmp

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

object Crashlytics {

    @JvmStatic
    fun init() {
        ConsentManagementModuleHolder.subscribeForConsentModuleStatusChanges().subscribe(
            { status ->
                try {
                    // The emitted status itself is not read; consent for the Crashlytics feature
                    // is queried again on every emission.
                    val hasConsent = ConsentManagementModuleHolder.hasConsentForFeature(Cmp.Feature.FIREBASE_CRASHLYTICS)
                    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(hasConsent)
                } catch (exception: Exception) {
                    Timber.e(exception)
                }
            },
            { exception ->
                Timber.w(exception)
            }
        )
    }

    fun recordException(exception: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
