// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.b.c.e_2, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.b.c;

public interface e_2 {
  void b(org.json.JSONObject p0);
}
