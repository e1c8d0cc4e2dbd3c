// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.video.base.BaseVideoController, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.video.base;

public class BaseVideoController {
  public BaseVideoController() {}
  public BaseVideoController(android.content.Context p0, com.bytedance.sdk.openadsdk.core.model.AdModel p1, android.view.ViewGroup p2) {}
}
