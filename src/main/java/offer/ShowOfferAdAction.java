/*
 * Runnable that attaches the given callback to the shared App.rewardedAdSecondary and shows it
 * over the activity. The ad must already be loaded, so the field is non-null; kind is not stored.
 */
package offer;

import android.app.Activity;

import com.example.tap2free.App;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Run once the offer's rewarded ad has loaded (kind 11): shows it with the offer's content callback
 * and reward listener.
 */
public final class ShowOfferAdAction implements Runnable {
    public final Activity activity;
    public final FullScreenContentCallback contentCallback;
    public final OnUserEarnedRewardListener rewardListener;

    public ShowOfferAdAction(Activity activity, FullScreenContentCallback contentCallback, OnUserEarnedRewardListener rewardListener, int kind) {
        this.activity = activity;
        this.contentCallback = contentCallback;
        this.rewardListener = rewardListener;
    }

    @Override
    public final void run() {
        // The callback is set before show, so the showed and dismissed events reach it.
        App.rewardedAdSecondary.setFullScreenContentCallback(contentCallback);
        App.rewardedAdSecondary.show(activity, rewardListener);
    }
}
