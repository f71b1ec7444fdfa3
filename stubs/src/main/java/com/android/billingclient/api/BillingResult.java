/*
 * Stand-in for Google Play Billing's BillingResult (com.android.billingclient:billing): how a call
 * to the store ended. See BillingClient.
 */
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
