// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.ugeno.render.RenderCallback, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.ugeno.render;

public class RenderCallback {
  public Object AdDeepLinkHandler;
  public RenderCallback() {}
  public void onError(int p0, String p1) {}
  public void onSuccess(com.bytedance.adsdk.ugeno.component.ComponentView<android.view.View> p0) {}
  public void onClick(com.bytedance.adsdk.ugeno.component.ComponentView p0, android.view.MotionEvent p1) {}
  public void start() {}
  public boolean tryOpen(android.app.Activity p0, String p1, String p2, String p3, com.bytedance.sdk.openadsdk.core.model.AdModel p4) { return false; }
  public static class TreeNode {
    public TreeNode() {}
  }
}
