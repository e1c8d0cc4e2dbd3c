// Stand-in for the ad SDK's reward screen tracking helper (com.bytedance.sdk.openadsdk.component.reward.click.TrackHelper, not in the copy): kept by the reward screen (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public class TrackHelper {

    public TrackHelper(RewardContext context) {}
}
