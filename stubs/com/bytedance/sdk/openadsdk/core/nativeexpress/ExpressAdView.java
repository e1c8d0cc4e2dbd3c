// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressAdView, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.nativeexpress;

public class ExpressAdView extends com.bytedance.sdk.openadsdk.core.click.AdInfoCallback {
  public ExpressAdView() {}
  public ExpressAdView(android.content.Context p0, com.bytedance.sdk.openadsdk.core.model.AdModel p1, String p2, int p3) {}
  public void handleClick(android.view.View p0, float p1, float p2, float p3, float p4, android.util.SparseArray<com.bytedance.sdk.openadsdk.core.click.AdSlotInfo.TouchListener> p5, boolean p6) {}
  public void setAdView(android.view.View p0) {}
}
