/*
 * Listens for the banner's billing client to connect and, when it succeeds, queries the details of
 * the trial subscription.
 */
package connection;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.example.tap2free.R;
import com.example.tap2free.feature.banner.BannerActivity;

import java.util.Collections;

import app.glue.MultiCallback;

/**
 * Once billing is set up, asks for the trial subscription the banner offers; MultiCallback then
 * shows its price and keeps its details for the buy button.
 */
public final class BillingConnectionListener implements BillingClientStateListener {
    public final BannerActivity activity;

    public BillingConnectionListener(BannerActivity bannerActivity) {
        this.activity = bannerActivity;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Code 0 means OK; on any other code nothing is queried.
        if (billingResult.getResponseCode() != 0) {
            return;
        }
        // The same id is passed to the callback, which gets it along with the query result.
        String productId = activity.getString(R.string.trial_product_id);
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()))
                .build();
        // The query is asynchronous, so the details arrive later on the callback, not here.
        activity.billingClient.queryProductDetailsAsync(params, new MultiCallback(2, activity, productId));
    }

    /**
     * A lost connection is ignored here, so this listener never tries to reconnect.
     */
    @Override
    public final void onBillingServiceDisconnected() {
    }
}
