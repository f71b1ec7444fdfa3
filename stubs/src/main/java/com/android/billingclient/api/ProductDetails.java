/*
 * Stand-in for Google Play Billing's ProductDetails (com.android.billingclient:billing): a product
 * the store lists. See BillingClient.
 */
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }
}
