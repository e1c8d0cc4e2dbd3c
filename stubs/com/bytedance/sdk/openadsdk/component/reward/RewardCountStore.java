// Stand-in for the ad SDK's reward count store (com.bytedance.sdk.openadsdk.component.reward.RewardCountStore, not in the copy): keeps the rewards left per ad key, in memory (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward;

import java.util.HashMap;
import java.util.Map;

public class RewardCountStore {
    private static final Map<String, Integer> counts = new HashMap<>();

    public static synchronized void save(String key, int count) {
        counts.put(key, count);
    }
}
