/*
 * Calling run has no effect, whatever value kind holds.
 */
package app.reward;

/**
 * Runs once the secondary rewarded ad is stored. Kind 3 is the preload after a reward: the ad is
 * only kept for the next show, so nothing more runs.
 */
public final class RewardedAdTask implements Runnable {
    public final int kind;

    public RewardedAdTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
    }
}
