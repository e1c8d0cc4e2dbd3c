// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardedAd {
  public PAGRewardedAd() {}
}
