// Stand-in for AdMob's MobileAds: initialisation completes at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    public static void initialize(Context context) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Runs before initialize returns, not later as with AdMob.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
