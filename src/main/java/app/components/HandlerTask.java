package app.components;

import com.android.billingclient.api.ProductDetails;
import com.example.tap2free.R;
import com.example.tap2free.feature.banner.BannerActivity;
import com.example.tap2free.feature.filter.FilterFragment;

import app.servers.SearchTextWatcher;

/**
 * Work posted to a handler. kind 23 shows a subscription price on the banner screen, 24 runs the
 * app filter's search for the text typed.
 */
public final class HandlerTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public HandlerTask(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 23:
                BannerActivity bannerActivity = (BannerActivity) this.owner;
                String price = ((ProductDetails.PricingPhase) this.extra).getFormattedPrice();
                bannerActivity.messageText.setText(bannerActivity.getString(R.string.try_pro_message, price));
                break;
            default:
                ((FilterFragment) ((SearchTextWatcher) this.owner).fragment).filterApps((CharSequence) this.extra);
                break;
        }
    }
}
