// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.click.ClickHandler, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.click;

public class ClickHandler {
  public ClickHandler() {}
  public ClickHandler(com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity p0, com.bytedance.sdk.openadsdk.core.model.AdModel p1, String p2, int p3) {}
}
