// Stand-in for Play Billing's BillingClient: connects, answers product queries with its own prices, owns no purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    // The stand-in's own prices, given to the products of a query in the order they are asked.
    private static final String[] PRICES = {"2.99 USD", "11.94 USD", "3.99 USD"};
    // The client a purchase made by a test is reported to: the last one built or that launched a flow.
    private static BillingClient current;

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
        current = this;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Always reports OK, posted to the main looper; Play Billing can report a failed setup or
        // later call onBillingServiceDisconnected, which this stub never does.
        handler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            // Every asked product gets details, priced by its place in the list: the fourth of
            // four gets PRICES[3 % 3], 2.99 USD; Play Billing leaves out products it does not
            // know.
            details.add(new ProductDetails(product.productId, PRICES[details.size() % PRICES.length]));
        }
        handler.post(() -> responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), new QueryProductDetailsResult(details)));
    }

    /** The flow ends as if the user backed out: no purchase is made. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        current = this;
        handler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, "")));
    }

    /** Ends the connection: answers not yet delivered are dropped. */
    public void endConnection() {
        handler.removeCallbacksAndMessages(null);
    }

    /** For tests only: reports a purchase of productId to the current client's listener. No app code calls it. */
    public static void reportPurchaseForTest(String productId) {
        BillingClient client = current;
        Purchase purchase = new Purchase("test-token-" + productId);
        client.handler.post(() -> client.listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), Collections.singletonList(purchase)));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class ProductType {
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int USER_CANCELED = 1;
        public static final int OK = 0;
    }
}
