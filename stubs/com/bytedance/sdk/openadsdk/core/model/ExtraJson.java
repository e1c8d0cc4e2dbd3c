// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.ExtraJson, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class ExtraJson {
  public ExtraJson() {}
  public static long optLong(String p0, int p1) { return 0; }
}
