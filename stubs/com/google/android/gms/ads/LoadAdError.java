// Stand-in for AdMob's LoadAdError (never produced: the stand-in's loads succeed).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
