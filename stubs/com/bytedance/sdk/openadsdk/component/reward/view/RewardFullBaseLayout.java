// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.component.reward.view.RewardFullBaseLayout, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.view;

public class RewardFullBaseLayout extends android.widget.FrameLayout {
  public RewardFullBaseLayout(android.content.Context p0) { super(p0); }
  public RewardFullBaseLayout(com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity p0) { super((android.content.Context) null); }
}
