// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressAdView, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.nativeexpress;

public class NativeExpressAdView extends com.bytedance.sdk.openadsdk.core.click.AdInfoCallback {
  public NativeExpressAdView() {}
  public NativeExpressAdView(android.app.Activity p0, com.bytedance.sdk.openadsdk.core.model.AdModel p1, String p2, int p3) {}
  public void handleClick(android.view.View p0, float p1, float p2, float p3, float p4, android.util.SparseArray<com.bytedance.sdk.openadsdk.core.click.AdSlotInfo.TouchListener> p5, boolean p6) {}
  public void setExpressView(com.bytedance.sdk.openadsdk.component.view.PAGAppOpenAdExpressView p0) {}
}
