// Stand-in for the ad SDK's reward state helper (com.bytedance.sdk.openadsdk.component.reward.click.RewardHelper, not in the copy): counts the skip time and whether the reward is earned (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public class RewardHelper {
    private boolean rewarded;
    private int countdown;

    public boolean isRewarded() {
        return rewarded;
    }

    public void onPlayableStart() {
        rewarded = true;
    }

    public void recordCountdown(int seconds) {
        countdown = seconds;
    }

    public int getSkipRemaining(int seconds) {
        return Math.max(seconds - countdown, 0);
    }

    public void onLoadingReported() {}
}
