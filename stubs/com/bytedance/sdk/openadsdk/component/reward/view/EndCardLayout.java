// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.component.reward.view.EndCardLayout, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.view;

public class EndCardLayout extends android.widget.FrameLayout {
  public EndCardLayout(android.content.Context p0) { super(p0); }
  public EndCardLayout(Object p0) { super((android.content.Context) null); }
}
