/*
 * Load callback that shows the app-open ad on the stored splash activity as soon as it loads. Only
 * onAdLoaded is overridden, so a failed load shows nothing.
 */
package app.glue;

import com.example.tap2free.feature.splash.SplashActivity;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows the app-open ad the splash screen asked for as soon as it is loaded.
 */
public final class AdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final SplashActivity activity;

    public AdLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        appOpenAd.show(this.activity);
    }
}
