// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.component.reward.RewardCountStore, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward;

public class RewardCountStore {
  public RewardCountStore() {}
  public static void save(Object p0, int p1) {}
}
