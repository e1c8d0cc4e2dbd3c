// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.component.view.PAGAppOpenAdExpressView, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.component.view;

public class PAGAppOpenAdExpressView extends android.widget.FrameLayout {
  public PAGAppOpenAdExpressView(android.content.Context p0) { super(p0); }
}
