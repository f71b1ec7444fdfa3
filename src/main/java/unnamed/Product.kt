package unnamed

/**
 * The app-store product a purchase is for, as the podcast screens name it.
 */
typealias Product = StoreProduct
