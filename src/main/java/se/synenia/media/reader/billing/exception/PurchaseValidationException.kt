package se.synenia.media.reader.billing.exception

/**
 * A store purchase the backend did not accept.
 */
class PurchaseValidationException(message: String) : Exception(message)
