/*
 * Full-screen content callback that asks App.loadInterstitialAd for a new interstitial each time
 * the shown ad is dismissed.
 */
package app.ads;

import com.example.tap2free.App;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenDismissCallback extends FullScreenContentCallback {
    // Kind 0 also drops the cached interstitial before reloading.
    public final int kind;

    public FullScreenDismissCallback(int kind) {
        this.kind = kind;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        switch (this.kind) {
            case 0:
                super.onAdDismissedFullScreenContent();
                // Clearing the stored ad first means the dismissed ad can no longer be reached
                // through App.interstitialAd; other kinds leave it in place until a later
                // successful load replaces it.
                App.interstitialAd = null;
                App.loadInterstitialAd();
                break;
            default:
                super.onAdDismissedFullScreenContent();
                App.loadInterstitialAd();
                break;
        }
    }
}
