/*
 * Sets the dashboard's content callback on the shared App.rewardedAd, then shows the ad with the
 * dashboard's reward callback. When this runs, App.rewardedAd must be non-null and the fragment
 * attached.
 */
package popup;

import com.example.tap2free.App;
import com.example.tap2free.feature.dashboard.DashboardFragment;

/**
 * Confirm action of the reward dialog: shows the cached rewarded ad with the dashboard's callbacks.
 */
public final class RewardedAdRunnable implements Runnable {
    public final DashboardFragment fragment;

    public RewardedAdRunnable(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        App.rewardedAd.setFullScreenContentCallback(fragment.rewardedFullScreenCallback);
        App.rewardedAd.show(fragment.getActivity(), fragment.rewardedCallback);
    }
}
