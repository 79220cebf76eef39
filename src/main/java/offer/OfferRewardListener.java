/*
 * Sets OfferAdContentCallback's static flag when the user earns a reward; kind and the reward
 * item's amount and type are ignored.
 */
package offer;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Reward listener of the offer's ad (kind 18): marks the reward as earned, so the ad's content
 * callback lets the user use the server once it is dismissed.
 */
public final class OfferRewardListener implements OnUserEarnedRewardListener {
    public OfferRewardListener(int kind) {
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        OfferAdContentCallback.rewardEarned = true;
    }
}
