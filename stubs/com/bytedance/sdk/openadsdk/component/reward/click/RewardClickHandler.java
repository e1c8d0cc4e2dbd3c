// Stand-in for the ad SDK's reward screen player helper (com.bytedance.sdk.openadsdk.component.reward.click.RewardClickHandler, not in the copy): kept by the reward screen (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public class RewardClickHandler {

    public RewardClickHandler(RewardContext context) {}
}
