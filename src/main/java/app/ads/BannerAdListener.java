package app.ads;

import com.example.tap2free.feature.dashboard.DashboardFragment;
import com.google.android.gms.ads.AdListener;

/**
 * Listener of the dashboard's banner. The banner's events need no handling: its container keeps
 * its place whether or not an ad is loaded.
 */
public final class BannerAdListener extends AdListener {
    public final DashboardFragment fragment;

    public BannerAdListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }
}
