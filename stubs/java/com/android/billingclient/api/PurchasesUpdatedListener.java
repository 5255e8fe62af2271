/*
 * Stand-in for the Google Play Billing library (an outside service that cannot be had here): only
 * the members the app calls. Its store sells nothing, so it always answers unpaid.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
