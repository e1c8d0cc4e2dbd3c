// Stand-in for the ad SDK's reward count store (com.bytedance.sdk.openadsdk.component.reward.RewardCountStore, not in the copy): takes the rewards left per ad key; nothing in the copy reads them back, so none is kept (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward;

public class RewardCountStore {
    public static void save(String key, int count) {}
}
