/*
 * Ties a rewarded ad to a pending connection. OfferRewardListener sets the static flag while the
 * ad shows. On dismissal this callback always cleans up and preloads, and only if the flag is set
 * does it record the watch and connect.
 */
package offer;

import android.content.SharedPreferences;

import com.example.tap2free.App;
import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.feature.dashboard.DashboardFragment;
import com.example.tap2free.feature.navigation.NavigationActivity;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Content callback of the rewarded ad watched from the PRO offer. When the ad closes after its
 * reward, the watch is counted for today, the offer closes and the dashboard connects to the
 * server, past the PRO gate of its connect button.
 */
public final class OfferAdContentCallback extends FullScreenContentCallback {
    /**
     * Static, so it is shared by every instance; it is reset when an ad starts showing, so an
     * earlier reward cannot carry over.
     */
    public static boolean rewardEarned;
    public final NavigationActivity activity;
    public final Server server;

    public OfferAdContentCallback(NavigationActivity navigationActivity, Server server) {
        this.activity = navigationActivity;
        this.server = server;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        rewardEarned = false;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        activity.hideLoading();
        App.rewardedAd = null;
        // Runs before the reward check, so a replacement ad loads whether or not the user finished
        // watching.
        DashboardFragment.preloadRewardedAd();
        if (!rewardEarned) {
            return;
        }
        SharedPreferences prefs = activity.preferences.prefs;
        // Adds one to the stored count (0 becomes 1 on the first watch) and stamps the current
        // time; apply writes asynchronously.
        prefs.edit().putInt("key_times_pro_ads_watched", prefs.getInt("key_times_pro_ads_watched", 0) + 1)
                .putLong("key_last_pro_ads_watched", System.currentTimeMillis()).apply();
        activity.closeDialog();
        DashboardFragment dashboard = (DashboardFragment) activity.getSupportFragmentManager().findFragmentByTag("DashboardFragment");
        // With no dashboard under that tag, the watch is still recorded but no connection starts.
        if (dashboard != null) {
            dashboard.presenter.selectedServer = server;
            App.rewardPending = false;
            dashboard.presenter.connectTo(server);
        }
    }
}
