/*
 * Rewarded-ad load callback. A successful load is logged and stored in App.rewardedAd; a failure
 * logs the SDK message under the AdMob tag and shows the ad_not_ready toast.
 */
package app.ads;

import com.example.tap2free.R;

import android.widget.Toast;

import com.example.tap2free.App;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import timber.log.Timber;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        String versionName = App.versionName;
        Timber.tag("AdMob");
        Timber.e(loadAdError.getMessage());
        // App.instance supplies the application context, so the toast needs no activity reference.
        Toast.makeText(App.instance, R.string.ad_not_ready, Toast.LENGTH_SHORT).show();
    }

    @Override // com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
    public final void onAdLoaded(RewardedAd rewardedAd) {
        String versionName = App.versionName;
        Timber.tag("AdMob");
        Timber.d(rewardedAd.toString());
        App.rewardedAd = rewardedAd;
    }
}
