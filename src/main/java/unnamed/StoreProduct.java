package unnamed;

/**
 * A product of the app store that can be bought.
 */
public final class StoreProduct {
    public final String productId;

    public StoreProduct(String productId) {
        this.productId = productId;
    }
}
