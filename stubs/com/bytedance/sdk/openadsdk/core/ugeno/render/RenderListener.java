// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.ugeno.render.RenderListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.ugeno.render;

public class RenderListener {
  public RenderListener() {}
  public void onLoadStart() {}
  public void onRequestSuccess(String p0) {}
  public void onRequestError(int p0, String p1, String p2) {}
  public void onRenderStart() {}
  public void onRenderError(int p0, String p1) {}
  public void onRenderSuccess(com.bytedance.adsdk.ugeno.component.ComponentView<android.view.View> p0) {}
}
