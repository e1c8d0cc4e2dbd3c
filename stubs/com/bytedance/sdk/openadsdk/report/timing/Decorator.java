// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.report.timing.Decorator, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.report.timing;

public class Decorator {
  public Decorator() {}
  public void fill(org.json.JSONObject p0, long p1) {}
}
