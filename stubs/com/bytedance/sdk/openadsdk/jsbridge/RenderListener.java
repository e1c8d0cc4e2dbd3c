// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.jsbridge.RenderListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.jsbridge;

public class RenderListener {
  public RenderListener() {}
}
