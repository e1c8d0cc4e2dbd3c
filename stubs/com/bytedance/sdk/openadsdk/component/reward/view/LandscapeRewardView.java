// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.component.reward.view.LandscapeRewardView, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.view;

public class LandscapeRewardView extends android.widget.FrameLayout {
  public LandscapeRewardView(android.content.Context p0) { super(p0); }
  public LandscapeRewardView(Object p0) { super((android.content.Context) null); }
}
