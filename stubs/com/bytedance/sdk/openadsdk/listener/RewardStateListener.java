// Stand-in for the ad SDK's reward state listener (com.bytedance.sdk.openadsdk.listener.RewardStateListener, not in the copy): told when a playable grants its reward (pangle-core).
package com.bytedance.sdk.openadsdk.listener;

public interface RewardStateListener {
    void onReward(int count, long time);
}
