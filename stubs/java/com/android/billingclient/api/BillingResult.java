/*
 * Stand-in for the Google Play Billing library (an outside service that cannot be had here): only
 * the members the app calls. Its store sells nothing, so it always answers unpaid.
 */
package com.android.billingclient.api;

/** The answer code of a billing call. */
public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
