// Stand-in for AdMob's AdSize.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Ignores context and width, while AdMob's computes the banner height from the width.
        return new AdSize();
    }
}
