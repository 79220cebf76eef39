/*
 * Reacts to the billing client's connection outcome for the remove-ad screen. After a successful
 * setup it asks the fragment's billing client for details of three subscription products whose ids
 * are read from the fragment, and hands the answer to a ScreenCallbacks built with mode 1 and this
 * listener. A lost connection only writes a log entry with no arguments.
 */
package app.removead;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.example.tap2free.feature.removead.RemoveAdFragment;

import java.util.List;

import app.callbacks.ScreenCallbacks;
import logging.AppLogger;

import timber.log.Timber;

public final class BillingSetupListener implements BillingClientStateListener {
    public final RemoveAdFragment fragment;

    public BillingSetupListener(RemoveAdFragment removeadFragment) {
        this.fragment = removeadFragment;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Code 0 is the billing library's OK response; any other code leaves the products
        // unqueried, and nothing here retries.
        if (billingResult.getResponseCode() != 0) return;
        // All three products go in one request, each typed as SUBS, in the order trial, six-month,
        // month; the ids are read from the fragment each time setup finishes.
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams
                .newBuilder()
                .setProductList(
                        List.of(
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(this.fragment.trialProductId)
                                        .setProductType(BillingClient.ProductType.SUBS)
                                        .build(),
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(this.fragment.sixMonthProductId)
                                        .setProductType(BillingClient.ProductType.SUBS)
                                        .build(),
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(this.fragment.monthProductId)
                                        .setProductType(BillingClient.ProductType.SUBS)
                                        .build()))
                .build();
        // The query is asynchronous; its result arrives later in the ScreenCallbacks, not in this
        // method.
        this.fragment.billingClient.queryProductDetailsAsync(
                queryProductDetailsParams, new ScreenCallbacks(1, this));
    }

    @Override
    public final void onBillingServiceDisconnected() {
        Timber.Forest.getClass();
        AppLogger.log(new Object[0]);
    }
}
