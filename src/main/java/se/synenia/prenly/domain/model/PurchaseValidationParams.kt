package se.synenia.prenly.domain.model

/**
 * What the backend needs to check a store purchase: the app's package, the products bought and
 * the store's token for the purchase.
 */
open class PurchaseValidationParams(
    val packageName: String,
    val productIds: List<String>,
    val purchaseToken: String,
)
