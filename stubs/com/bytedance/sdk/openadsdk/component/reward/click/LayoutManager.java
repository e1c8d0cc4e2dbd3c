// Stand-in for the ad SDK's reward screen layout manager (com.bytedance.sdk.openadsdk.component.reward.click.LayoutManager, not in the copy): keeps whether the video shows and which widget is attached (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public class LayoutManager {
    public boolean videoVisible = true;
    public com.bytedance.sdk.openadsdk.component.reward.layer.RewardWidget attached;

    public void attach(com.bytedance.sdk.openadsdk.component.reward.layer.RewardWidget widget) {
        attached = widget;
    }

    public void setVideoVisible(boolean visible) {
        videoVisible = visible;
    }
}
