/*
 * When the billing client finishes setup, queries the details of one subscription product through
 * the splash activity's billing client. The product id comes from the one_month_product_id string.
 * The query is sent whatever the setup result, and that result goes into the MultiCallback
 * together with the product id.
 */
package app.glue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.example.tap2free.R;
import com.example.tap2free.feature.splash.SplashActivity;

import java.util.Collections;

/**
 * The splash screen's billing step: asks for the monthly subscription's price, which
 * MultiCallback(1) stores in App.monthlyPrice when this setup result is OK.
 */
public final class BillingSetupListener implements BillingClientStateListener {
    public final SplashActivity activity;

    public BillingSetupListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        String productId = this.activity.getString(R.string.one_month_product_id);
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()))
                .build();
        this.activity.billingClient.queryProductDetailsAsync(params, new MultiCallback(1, billingResult, productId));
        // The step is counted at once, without waiting for the details answer, so a slow or
        // failing query does not hold up the splash screen's progress. Progress rises before
        // onStepComplete, so that call sees the new total.
        this.activity.progress += 24;
        this.activity.onStepComplete();
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // The step was counted when setup finished; the price is asked for again on the next start.
    }
}
