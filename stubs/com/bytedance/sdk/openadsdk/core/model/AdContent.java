// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.AdContent, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AdContent {
  public AdContent() {}
  public String getId() { return null; }
  public static void setId(Object p0) {}
  public String getOpenUrl() { return null; }
  public String getPackageName() { return null; }
}
