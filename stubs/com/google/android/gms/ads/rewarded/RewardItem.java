// Stand-in for AdMob's RewardItem: the reward a rewarded ad grants.
package com.google.android.gms.ads.rewarded;

/**
 * Carries no amount or type, unlike AdMob's, which has getAmount and getType.
 */
public final class RewardItem {
}
