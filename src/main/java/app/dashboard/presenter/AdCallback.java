/*
 * Routes full-screen ad lifecycle events for the dashboard to one of three behaviours, chosen by
 * the type given at construction. Type 0 reloads an interstitial after it is dismissed or fails to
 * show. Type 1 and every other value clear App.rewardedAd. Only the default branch touches the
 * fragment, through its autoConnect and adLoaded flags. Shared state lives in static fields on
 * App, not in this object.
 */
package app.dashboard.presenter;

import com.example.tap2free.App;
import com.example.tap2free.feature.dashboard.DashboardFragment;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.Globals;
import logging.AppLogger;
import timber.log.Timber;

public final class AdCallback extends FullScreenContentCallback {

    /**
     * Selects the branch in every callback; any value other than 0 and 1 takes the default branch.
     */
    public final int type;
    /**
     * Read only by the default branches, which set its autoConnect or adLoaded flag.
     */
    public final DashboardFragment fragment;

    public AdCallback(final DashboardFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.type) {
            case 0: {
                super.onAdDismissedFullScreenContent();
                App.loadInterstitialAd();
                // Emits Boolean.FALSE to observers of Globals.secondary, after the interstitial
                // reload has been requested.
                Globals.secondary.onNext(Boolean.FALSE);
                return;
            }
            case 1: {
                Timber.tag("AdMob");
                AppLogger.debug();
                // Clearing the slot before preloading means the dismissed ad cannot be reached
                // again through App.rewardedAd.
                App.rewardedAd = null;
                DashboardFragment.preloadRewardedAd();
                return;
            }
            default: {
                super.onAdDismissedFullScreenContent();
                App.rewardedAd = null;
                // Only the default dismiss branch raises the fragment's autoConnect flag.
                this.fragment.autoConnect = true;
                DashboardFragment.preloadRewardedAd();
            }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(final AdError error) {
        switch (this.type) {
            case 0: {
                super.onAdFailedToShowFullScreenContent(error);
                try {
                    // The interstitialLoading flag stops a failed show from starting a second load
                    // while one is in progress; for type 0, onAdShowedFullScreenContent sets it
                    // back to false.
                    if (!App.interstitialLoading) {
                        App.interstitialLoading = true;
                        App.loadInterstitialAd();
                    }
                } catch (final Exception ignored) {
                    error.getMessage();
                    AppLogger.error();
                }
                return;
            }
            case 1: {
                Timber.tag("AdMob");
                AppLogger.error(error.getMessage());
                App.rewardedAd = null;
                DashboardFragment.preloadRewardedAd();
                return;
            }
            default: {
                super.onAdFailedToShowFullScreenContent(error);
                App.rewardedAd = null;
                // The default failure path clears the ad and adLoaded but, unlike type 1, starts
                // no preload.
                this.fragment.adLoaded = false;
            }
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch (type) {
            case 0: {
                super.onAdShowedFullScreenContent();
                // Clears the loading flag once an interstitial is on screen, so a later failure to
                // show may start a new load.
                App.interstitialLoading = false;
                return;
            }
            default: {
                super.onAdShowedFullScreenContent();
            }
        }
    }
}
