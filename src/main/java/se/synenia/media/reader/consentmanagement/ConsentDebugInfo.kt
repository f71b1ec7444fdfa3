package se.synenia.media.reader.consentmanagement

/**
 * Whether a feature has consent, and what is consented or missing.
 */
data class ConsentDebugInfo(val hasConsent: Boolean, val debugMessage: String)
