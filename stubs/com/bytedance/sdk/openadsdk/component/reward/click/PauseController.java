// Stand-in for the ad SDK's reward screen pause controller (com.bytedance.sdk.openadsdk.component.reward.click.PauseController, not in the copy): hands the pause on to the screen (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public class PauseController {
    public final RewardContext context;

    public PauseController(RewardContext context) {
        this.context = context;
    }

    public void onPauseChanged(boolean paused) {}

    public void setPaused(boolean paused) {
        context.setPaused(paused);
    }
}
