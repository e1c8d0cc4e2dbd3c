// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.click.ClickTracker, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.click;

public class ClickTracker {
  public ClickTracker() {}
  public static class TouchListener {
    public TouchListener() {}
  }
}
