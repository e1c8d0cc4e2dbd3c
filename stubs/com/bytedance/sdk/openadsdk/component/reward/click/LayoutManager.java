// Stand-in for the ad SDK's reward screen layout manager (com.bytedance.sdk.openadsdk.component.reward.click.LayoutManager, not in the copy): keeps whether the video shows (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public class LayoutManager {
    public boolean videoVisible = true;

    public void attach(com.bytedance.sdk.openadsdk.component.reward.layer.RewardWidget widget) {}

    public void setVideoVisible(boolean visible) {
        videoVisible = visible;
    }
}
