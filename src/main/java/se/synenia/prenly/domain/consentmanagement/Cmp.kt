package se.synenia.prenly.domain.consentmanagement

/**
 * The consent management platform an app configuration names.
 */
sealed interface Cmp {

    /**
     * What the user consents to; a mandatory purpose needs no consent.
     */
    enum class Purpose(val id: String, val mandatory: Boolean) {
        FUNCTIONAL("functional", true),
        ANALYTICAL("analytical", false),
        MARKETING("marketing", false),
    }

    /**
     * A part of the app that runs only with consent to its purposes.
     */
    enum class Feature(val purposes: List<Purpose>) {
        FIREBASE_CRASHLYTICS(listOf(Purpose.ANALYTICAL)),
        STATISTICS(listOf(Purpose.ANALYTICAL)),
    }
}
