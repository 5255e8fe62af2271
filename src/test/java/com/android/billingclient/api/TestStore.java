package com.android.billingclient.api;

import java.util.Collections;

/** Test-only: puts a paid purchase into the billing stand-in's store, or empties it. */
public final class TestStore {
    public static void buy(String productId) {
        BillingClient.owned.add(new Purchase(Collections.singletonList(productId), Purchase.PurchaseState.PURCHASED));
    }

    public static void clear() {
        BillingClient.owned.clear();
    }
}
