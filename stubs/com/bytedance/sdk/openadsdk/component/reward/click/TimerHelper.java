// Stand-in for the ad SDK's reward countdown timer (com.bytedance.sdk.openadsdk.component.reward.click.TimerHelper, not in the copy): kept by the reward screen (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public class TimerHelper {

    public TimerHelper(RewardContext context) {}
}
