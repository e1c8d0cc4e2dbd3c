// Stand-in for the ad SDK's landscape reward video view (com.bytedance.sdk.openadsdk.component.reward.view.LandscapeRewardView, not in the copy): built for the reward screen (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.view;

import com.bytedance.sdk.openadsdk.component.reward.click.RewardContext;

public class LandscapeRewardView extends PortraitRewardView {
    public LandscapeRewardView(RewardContext context) {
        super(context);
    }
}
