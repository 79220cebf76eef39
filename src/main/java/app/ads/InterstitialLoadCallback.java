/*
 * Handles the result of an interstitial load. On success it clears App.interstitialLoading, stores
 * the ad in App.interstitialAd and attaches a full-screen callback that acts when the ad is
 * dismissed. Kind 0 logs a failure's message under the AdMob tag and attaches
 * App.RELOAD_ON_DISMISS. Any other kind passes failures to the SDK base class, and on success
 * calls the base class before storing the ad.
 */
package app.ads;

import com.example.tap2free.App;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import timber.log.Timber;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    /**
     * Read on every callback; only 0 is special-cased, and all other values share the default
     * branches.
     */
    public final int kind;

    public InterstitialLoadCallback(int kind) {
        this.kind = kind;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.kind) {
            case 0:
                String versionName = App.versionName;
                Timber.tag("AdMob");
                Timber.e(loadAdError.getMessage());
                break;
            default:
                super.onAdFailedToLoad(loadAdError);
                break;
        }
    }

    @Override // com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        switch (this.kind) {
            case 0:
                App.interstitialLoading = false;
                App.interstitialAd = interstitialAd;
                // Kind 0 always attaches App.RELOAD_ON_DISMISS, whether or not App.interstitialCallback is set.
                interstitialAd.setFullScreenContentCallback(App.RELOAD_ON_DISMISS);
                Timber.tag("AdMob");
                Timber.d(interstitialAd.toString());
                break;
            default:
                super.onAdLoaded(interstitialAd);
                // The base-class call comes first, then the same storing steps as kind 0.
                App.interstitialLoading = false;
                App.interstitialAd = interstitialAd;
                // Other kinds attach App.interstitialCallback when it is set and fall back to
                // App.RELOAD_ON_DISMISS when it is null.
                if (App.interstitialCallback != null) {
                    App.interstitialAd.setFullScreenContentCallback(App.interstitialCallback);
                    break;
                } else {
                    App.interstitialAd.setFullScreenContentCallback(App.RELOAD_ON_DISMISS);
                    break;
                }
        }
    }
}
