// Stand-in for AdMob's InterstitialAd: every load succeeds with an empty ad.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public final class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        // The ad unit id and request are ignored.
        deliver(loadCallback, new InterstitialAd());
    }
}
