/*
 * Handles clicks on the banner screen with one of four actions, chosen by the mode given at
 * construction: closing the activity, starting a subscription purchase, or opening the privacy
 * policy link. Everything it reads lives on the BannerActivity it holds, including the
 * subscription status, the product details and the billing client.
 */
package app.billing;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.example.tap2free.R;
import com.example.tap2free.data.pojo.Status;
import com.example.tap2free.feature.banner.BannerActivity;

import java.util.Collections;

public final class BannerClickListener implements View.OnClickListener {
    /**
     * Modes 0 and 1 both close the activity, 2 starts a purchase, and any other value opens the
     * privacy policy.
     */
    public final int mode;
    public final BannerActivity activity;

    public BannerClickListener(BannerActivity bannerActivity, int mode) {
        this.mode = mode;
        this.activity = bannerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BannerActivity bannerActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = BannerActivity.INITIAL_STATE;
                bannerActivity.finish();
                return;
            case 1:
                int state = BannerActivity.INITIAL_STATE;
                bannerActivity.finish();
                return;
            case 2:
                // A user already marked PRO only gets a toast, so no billing flow is started from
                // this click.
                if (bannerActivity.settingsRepository.prefs.getSubscriptionStatus() == Status.PRO) {
                    Toast.makeText(bannerActivity, bannerActivity.getString(R.string.purchased_successfully_title), 1).show();
                    return;
                }
                ProductDetails productDetails = bannerActivity.productDetails;
                // Without loaded product details, or with no subscription offers, there is no
                // offer token to send, so the click does nothing.
                if (productDetails == null || productDetails.getSubscriptionOfferDetails() == null || bannerActivity.productDetails.getSubscriptionOfferDetails().isEmpty()) {
                    return;
                }
                // Only the first offer's token is sent, whatever other offers the product has.
                BillingFlowParams.ProductDetailsParams productDetailsParamsBuild = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(bannerActivity.productDetails).setOfferToken(((ProductDetails.SubscriptionOfferDetails) bannerActivity.productDetails.getSubscriptionOfferDetails().get(0)).getOfferToken()).build();
                BillingFlowParams billingFlowParamsBuild = BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(productDetailsParamsBuild)).build();
                bannerActivity.billingClient.launchBillingFlow(bannerActivity, billingFlowParamsBuild);
                return;
            default:
                int initialState = BannerActivity.INITIAL_STATE;
                bannerActivity.getClass();
                // Any mode other than 0, 1 or 2 lands here and passes the privacy_policy_link
                // string to whichever app handles ACTION_VIEW for that URI.
                bannerActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bannerActivity.getString(R.string.privacy_policy_link))));
                return;
        }
    }
}
