// Stand-in for AdMob's full-screen ads: an empty ad whose show() logs that it showed and runs the app's callbacks (showed, reward, dismissed).
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private FullScreenContentCallback callback;

    /** Delivers a loaded ad later on the main looper, as the SDK does. */
    protected static <T> void deliver(AdLoadCallback<T> loadCallback, T ad) {
        handler.post(() -> loadCallback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Runs on the main looper after the caller returns, with the callback set by then; reward is null for an ad without one. */
    protected void present(OnUserEarnedRewardListener rewardListener) {
        // All callbacks run in one task, and an ad can be shown again; AdMob reports a second show
        // through onAdFailedToShowFullScreenContent.
        handler.post(() -> {
            Log.i("Ads", getClass().getSimpleName() + " shown");
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(new RewardItem());
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    public void show(Activity activity) {
        present(null);
    }
}
