package se.synenia.media.reader.billing.exception

/**
 * Placeholder: a purchase the backend did not accept (issue 16 brings it).
 */
class PurchaseValidationException(message: String) : Exception(message)
