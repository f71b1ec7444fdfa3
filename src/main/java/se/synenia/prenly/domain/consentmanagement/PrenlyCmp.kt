package se.synenia.prenly.domain.consentmanagement

/**
 * The app's own consent platform, asking for consent to the given purposes.
 */
data class PrenlyCmp(val purposes: List<Cmp.Purpose>) : Cmp
