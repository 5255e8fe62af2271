/*
 * Stand-in for the Google Play Billing library (an outside service that cannot be had here): only
 * the members the app calls. Its store sells nothing, so it always answers unpaid.
 */
package com.android.billingclient.api;

/** A product that the store offers. */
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
