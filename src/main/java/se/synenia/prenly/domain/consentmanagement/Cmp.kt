package se.synenia.prenly.domain.consentmanagement

/**
 * The consent management platform an app configuration names.
 */
sealed interface Cmp {

    enum class Feature {
        FIREBASE_CRASHLYTICS,
    }
}
