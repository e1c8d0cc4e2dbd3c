// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.AdModelFactory, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class AdModelFactory {
  public AdModelFactory() {}
  public static com.bytedance.sdk.openadsdk.core.model.AdModel parse(org.json.JSONObject p0) { return new com.bytedance.sdk.openadsdk.core.model.AdModel(); }
}
