// Stand-in for the ad SDK class com.bytedance.sdk.component.adexpress.render.RenderInfo, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.adexpress.render;

public class RenderInfo {
  public RenderInfo() {}
}
