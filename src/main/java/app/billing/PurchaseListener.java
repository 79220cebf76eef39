/*
 * Handles purchase results for the banner screen. When purchases come back, it acknowledges each
 * one that is bought but not yet acknowledged. When an acknowledgement succeeds, it records the
 * PRO status and restarts at the splash screen. As an RxJava consumer it also shows a count in the
 * activity's title, and every instance works on the BannerActivity it is given.
 */
package app.billing;

import android.content.Intent;
import android.widget.TextView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.example.tap2free.R;
import com.example.tap2free.data.pojo.Status;
import com.example.tap2free.feature.banner.BannerActivity;
import com.example.tap2free.feature.splash.SplashActivity;

import java.util.Iterator;
import java.util.List;

public final class PurchaseListener implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener, io.reactivex.functions.Consumer {
    public final BannerActivity activity;

    public PurchaseListener(BannerActivity bannerActivity) {
        this.activity = bannerActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object value) {
        // If titleText is null the count is dropped; otherwise the count, such as 5, is passed as
        // the argument of the ratings string.
        Integer num = (Integer) value;
        TextView textView = this.activity.titleText;
        if (textView != null) {
            textView.setText(this.activity.getString(R.string.ratings, num));
        }
    }

    @Override // com.android.billingclient.api.AcknowledgePurchaseResponseListener
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        int i = BannerActivity.INITIAL_STATE;
        BannerActivity bannerActivity = this.activity;
        bannerActivity.getClass();
        // Only response code 0 saves PRO and opens SplashActivity; any other code leaves the
        // status unchanged and stays on the banner.
        if (billingResult.getResponseCode() == 0) {
            bannerActivity.settingsRepository.saveSubscriptionStatus(Status.PRO);
            Intent intent = new Intent(bannerActivity, SplashActivity.class);
            intent.addFlags(67108864);
            bannerActivity.startActivity(intent);
        }
    }

    @Override // com.android.billingclient.api.PurchasesUpdatedListener
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        int i = BannerActivity.INITIAL_STATE;
        BannerActivity bannerActivity = this.activity;
        bannerActivity.getClass();
        // A non-zero code, a null list or an empty list ends here with nothing acknowledged.
        if (billingResult.getResponseCode() != 0 || list == null || list.isEmpty()) {
            return;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            // Only purchases in state 1 that are not yet acknowledged are sent. Each gets its own
            // new listener, so every successful acknowledgement runs onAcknowledgePurchaseResponse
            // above separately.
            if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParamsBuild = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                bannerActivity.billingClient.acknowledgePurchase(acknowledgePurchaseParamsBuild, new PurchaseListener(bannerActivity));
            }
        }
    }
}
