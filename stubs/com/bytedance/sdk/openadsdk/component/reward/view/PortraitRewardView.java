// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.component.reward.view.PortraitRewardView, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.view;

public class PortraitRewardView extends android.widget.FrameLayout {
  public PortraitRewardView(android.content.Context p0) { super(p0); }
  public PortraitRewardView(Object p0) { super((android.content.Context) null); }
}
