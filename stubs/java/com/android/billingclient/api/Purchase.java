/*
 * Stand-in for the Google Play Billing library (an outside service that cannot be had here): only
 * the members the app calls. Its store sells nothing, so it always answers unpaid.
 */
package com.android.billingclient.api;

import java.util.List;

/** A bought product: which products it holds and its state. */
public final class Purchase {
    private final List<String> products;
    private final int purchaseState;

    Purchase(List<String> products, int purchaseState) {
        this.products = products;
        this.purchaseState = purchaseState;
    }

    public List<String> getProducts() {
        return products;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }
}
