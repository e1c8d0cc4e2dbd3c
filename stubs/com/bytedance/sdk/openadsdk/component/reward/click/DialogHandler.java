// Stand-in for the ad SDK's reward screen dialog handler (com.bytedance.sdk.openadsdk.component.reward.click.DialogHandler, not in the copy): kept by the reward screen (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public class DialogHandler {

    public DialogHandler(RewardContext context) {}
}
