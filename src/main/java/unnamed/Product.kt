package unnamed

/**
 * A product of the app store that a purchase is for (billing's product details); only named here.
 */
class Product
