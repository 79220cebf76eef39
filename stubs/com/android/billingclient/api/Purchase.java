// Stand-in for Play Billing's Purchase: made only by BillingClient.reportPurchaseForTest.
package com.android.billingclient.api;

public final class Purchase {
    private final String purchaseToken;

    Purchase(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    /** 1 is PurchaseState.PURCHASED. */
    public int getPurchaseState() {
        return 1;
    }

    public boolean isAcknowledged() {
        return false;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
