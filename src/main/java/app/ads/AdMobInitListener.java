/*
 * Completion listener for Mobile Ads SDK initialisation. It logs under the one-shot Timber tag
 * AdMob, then calls App.loadInterstitialAd, so an interstitial load starts once the SDK reports
 * that it is ready.
 */
package app.ads;

import com.example.tap2free.App;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import timber.log.Timber;

public final class AdMobInitListener implements OnInitializationCompleteListener {
    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        String versionName = App.versionName;
        Timber.tag("AdMob");
        initializationStatus.toString();
        Timber.d("");
        App.loadInterstitialAd();
    }
}
