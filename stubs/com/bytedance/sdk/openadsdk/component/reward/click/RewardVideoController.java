// Stand-in for the ad SDK's reward video player controller (com.bytedance.sdk.openadsdk.component.reward.click.RewardVideoController, not in the copy): keeps the mute state and play position (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public class RewardVideoController {
    private boolean muted;
    private long position;

    public RewardVideoController(RewardContext context) {}

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public long getCurrentPosition() {
        return position;
    }

    public void setResumePosition(long position) {
        this.position = position;
    }

    /** Whether the video itself takes the second page: no player is here, so the end card does. */
    public boolean handleSecondPage(com.bytedance.sdk.openadsdk.component.reward.view.EndCardLayout endCard) {
        return false;
    }

    public void onSecondPageFailed() {}
}
