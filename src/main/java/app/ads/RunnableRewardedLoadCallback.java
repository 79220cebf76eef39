/*
 * Rewarded-ad load callback that stores a loaded ad in App.rewardedAdSecondary rather than
 * App.rewardedAd, then runs the Runnable given to its constructor. A failed load logs the message
 * and shows the ad_not_ready toast without running it.
 */
package app.ads;

import com.example.tap2free.R;

import android.widget.Toast;

import com.example.tap2free.App;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import timber.log.Timber;

public final class RunnableRewardedLoadCallback extends RewardedAdLoadCallback {
    // Run once the rewarded ad has loaded.
    public final Runnable onRewarded;

    public RunnableRewardedLoadCallback(Runnable runnable) {
        this.onRewarded = runnable;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        String versionName = App.versionName;
        Timber.tag("AdMob");
        Timber.e(loadAdError.getMessage());
        Toast.makeText(App.instance, R.string.ad_not_ready, Toast.LENGTH_SHORT).show();
    }

    @Override // com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
    public final void onAdLoaded(RewardedAd rewardedAd) {
        String versionName = App.versionName;
        Timber.tag("AdMob");
        Timber.d(rewardedAd.toString());
        App.rewardedAdSecondary = rewardedAd;
        // The ad is stored before the runnable runs, so the runnable can read
        // App.rewardedAdSecondary; a null runnable throws here, after the ad has been stored.
        this.onRewarded.run();
    }
}
