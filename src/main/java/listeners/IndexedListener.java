package listeners;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Reward listener of the offer's ad (kind 18): marks the reward as earned, so the ad's content
 * callback lets the user use the server once it is dismissed.
 */
public final class IndexedListener implements OnUserEarnedRewardListener {
    public IndexedListener(int kind) {
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        com.google.ads.mediation.d_2.rewardEarned = true;
    }
}
