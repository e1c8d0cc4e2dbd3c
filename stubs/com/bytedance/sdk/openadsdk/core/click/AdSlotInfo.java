// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.click.AdSlotInfo, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.click;

public class AdSlotInfo {
  public AdSlotInfo() {}
  public static class TouchListener {
    public TouchListener() {}
  }
}
