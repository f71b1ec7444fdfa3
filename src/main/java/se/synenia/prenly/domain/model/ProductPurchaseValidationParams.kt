package se.synenia.prenly.domain.model

/**
 * A purchase of one product that unlocks a resource (an issue), named by resourceId.
 */
class ProductPurchaseValidationParams(
    packageName: String,
    productIds: List<String>,
    purchaseToken: String,
    val resourceId: String?,
) : PurchaseValidationParams(packageName, productIds, purchaseToken)
