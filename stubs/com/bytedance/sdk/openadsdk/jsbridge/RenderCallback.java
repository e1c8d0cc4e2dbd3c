// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.jsbridge.RenderCallback, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.jsbridge;

public class RenderCallback {
  public RenderCallback() {}
  public void onRenderResult(boolean p0, int p1, String p2) {}
  public void onClick() {}
}
