// Stand-in for the ad SDK's reward screen root layout (com.bytedance.sdk.openadsdk.component.reward.view.RewardFullBaseLayout, not in the copy): a frame the views of the screen go in (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.view;

public class RewardFullBaseLayout extends android.widget.FrameLayout {
    public RewardFullBaseLayout(android.content.Context context) {
        super(context);
    }
}
