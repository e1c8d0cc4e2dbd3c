// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.component.reward.click.RewardClickHandler, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public class RewardClickHandler {
  public RewardClickHandler() {}
  public RewardClickHandler(Object p0) {}
}
