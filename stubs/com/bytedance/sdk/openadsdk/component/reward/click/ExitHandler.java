// Stand-in for the ad SDK's reward screen exit handler (com.bytedance.sdk.openadsdk.component.reward.click.ExitHandler, not in the copy): closes the screen (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public class ExitHandler {
    public final RewardContext context;

    public ExitHandler(RewardContext context) {
        this.context = context;
    }

    public void notifyExit() {
        context.pageClosed.set(true);
        context.activity.finish();
    }
}
