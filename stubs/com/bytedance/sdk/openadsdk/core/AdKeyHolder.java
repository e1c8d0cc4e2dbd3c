// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.AdKeyHolder, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class AdKeyHolder {
  public AdKeyHolder() {}
  public static String getKey() { return null; }
}
