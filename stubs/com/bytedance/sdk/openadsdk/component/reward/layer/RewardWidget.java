// Stand-in for the ad SDK's reward screen widget base (com.bytedance.sdk.openadsdk.component.reward.layer.RewardWidget, not in the copy): the layer the reward screen shows; the countdown end is recorded (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.layer;

import com.bytedance.sdk.openadsdk.component.reward.click.RewardContext;

public class RewardWidget {
    public final RewardContext context;
    public boolean countdownEnded;

    public RewardWidget(RewardContext context) {
        this.context = context;
    }

    public void onCountdownEnd() {
        countdownEnded = true;
    }
}
