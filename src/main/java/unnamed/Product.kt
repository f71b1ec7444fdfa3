package unnamed

/**
 * A product of the app store, as the podcast screens name it.
 */
typealias Product = StoreProduct
