// Stand-in for the ad SDK's portrait reward video view (com.bytedance.sdk.openadsdk.component.reward.view.PortraitRewardView, not in the copy): built for the reward screen (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.view;

import com.bytedance.sdk.openadsdk.component.reward.click.RewardContext;

public class PortraitRewardView {

    public PortraitRewardView(RewardContext context) {}
}
